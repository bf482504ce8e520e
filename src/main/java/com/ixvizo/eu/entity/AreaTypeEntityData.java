/*
 * Pairs an AreaTypeEntity with a Boolean state flag; both can be changed through setters, and
 * toString prints both.
 */
package com.ixvizo.eu.entity;

public class AreaTypeEntityData {
     /**
      * This is a boxed Boolean, so it holds null when the constructor is given null, and unboxing
      * it to a plain boolean would then throw.
      */
     private Boolean state;
     private AreaTypeEntity areaTypeEntity;

    public AreaTypeEntityData(Boolean state, AreaTypeEntity areaTypeEntity) {
        this.state = state;
        this.areaTypeEntity = areaTypeEntity;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public AreaTypeEntity getAreaTypeEntity() {
        return areaTypeEntity;
    }

    public void setAreaTypeEntity(AreaTypeEntity areaTypeEntity) {
        this.areaTypeEntity = areaTypeEntity;
    }

    @Override
    public String toString() {
        return "AreaTypeEntityData{" +
                "state=" + state +
                ", areaTypeEntity=" + areaTypeEntity +
                '}';
    }
}
