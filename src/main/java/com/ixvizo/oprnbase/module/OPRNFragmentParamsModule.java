/*
 * Plain holder for one tab; OPRNFragmentPagerAdapter gives each page its entry, whose
 * routerViewParams builds that page's RN view.
 */
package com.ixvizo.oprnbase.module;

/**
 * Tab 页参数：标题、选中/未选中图标与页面路由
 */
public class OPRNFragmentParamsModule {

    public String title;
    public int selectIcon;
    public int unSelectIcon;
    public OPRNRouterViewParams routerViewParams;

    public OPRNFragmentParamsModule(String title, int selectIcon, int unSelectIcon, OPRNRouterViewParams routerViewParams) {
        this.title = title;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.routerViewParams = routerViewParams;
    }
}
