/*
 * Pairs an AreaTypeEntity with a Boolean state flag, and both can be replaced through setters.
 */
package com.ixvizo.eu.privateSystem.entity;

public class AreaTypeEntityData {
    /**
     * This is a Boolean wrapper, so it can be null; getState passes that null on, and unboxing it
     * into a boolean throws a NullPointerException.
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
