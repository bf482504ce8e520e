/*
 * Presenter and view contract for a light-control screen. The presenter receives changes to
 * switch, colour temperature, brightness and seekbar position or angle, and reports the current
 * values. The view shows the seekbars, the value texts, the light name and the on/off button
 * state. The presenter's getSwitch_state returns an int, while the view's setOnOffBtnState takes a
 * boolean.
 */
package com.ixvizo.eu.contract;

import com.ixvizo.eu.presenter.BasePresenter;
import com.ixvizo.eu.view.abs.BaseView;

public class AllControlContract {
   public interface Presenter
       extends BasePresenter {
     void switchControl(boolean switch_state);

     void cctControl(int cct);

     void brightControl(int bright);

     void ActionSeekbarPosition(int position);

     void ActionSeekbarAngel(int angel);
     boolean  getJoin_state();
     int getDefaultCct();
     int getPosition();
     int getAngel();
     int getBright();
     int getSwitch_state();
   }

   public interface View extends BaseView<Presenter> {

     void showBrightSeekBar(boolean always);

     void setBrightSeekBar(int progress);

     void showCctSeekBar(boolean always);
     void setCctSeekBar(int progress);
     void showLightName(String name);

     void showSeekBar(boolean always);

     void showSeekBarPositionAndAngel(int position,int angel);

     void setOnOffBtnState(boolean isOpen);

     void showCctValue(int cct);

     void showBightValue(int bright);
   }
 }
