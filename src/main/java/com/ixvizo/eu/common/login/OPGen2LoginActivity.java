/*
 * Login screen container: it inherits single RN page loading and supplies LoginRouter, with no
 * params, from getRNRouter.
 */
package com.ixvizo.eu.common.login;

import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

/**
 * 登录页，对应Router：LoginRouter
 */
public class OPGen2LoginActivity extends OPRNEuBaseActivity {

    @Override
    public OPRNRouterViewParams getRNRouter() {
        return new OPRNRouterViewParams("LoginRouter", null);
    }
}
