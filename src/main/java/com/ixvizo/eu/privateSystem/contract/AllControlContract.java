/*
 * Pairs a View and a Presenter interface. The View only receives values to display, such as
 * brightness, colour temperature, position and angle. The Presenter exposes the current state and
 * accepts control actions. The View is bound to this Presenter type through BaseView<Presenter>.
 */
package com.ixvizo.eu.privateSystem.contract;

import com.ixvizo.eu.privateSystem.presenter.BasePresenter;
import com.ixvizo.eu.privateSystem.view.abs.BaseView;

public class AllControlContract {

    public interface View extends BaseView<Presenter> {

        void showBightValue(int bright);

        void showCctValue(int cct);

        void showBrightSeekBar(boolean cctOrBright);

        void showCctSeekBar(boolean cctOrBright);

        /**
         * Position and angle arrive together in one call, matching the separate getPosition and
         * getAngel values on the Presenter.
         */
        void showSeekBarPositionAndAngel(int position, int angel);//面板控制

        void showSeekBar(boolean status);

        void setBrightSeekBar(int brightness);

        void setCctSeekBar(int cct);

        void showLightName(String lightName);

        void setOnOffBtnState(boolean joinState);
    }

    public interface Presenter extends BasePresenter {

        int getAngel();

        int getPosition();

        boolean getJoin_state();

        int getSwitch_state();

        int getDefaultCct();

        int getBright();

        void ActionSeekbarPosition(int progress);

        void ActionSeekbarAngel(int progress);

        void brightControl(int bright);

        void switchControl(boolean onOff);

        void cctControl(int cct);
    }
}
