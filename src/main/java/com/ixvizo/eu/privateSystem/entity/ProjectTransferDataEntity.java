/*
 * Holds one page of transfer records together with its paging counters. All four counters are
 * stored exactly as passed. Nothing here derives PageCount from TotalCount and PageSize, or checks
 * that the list fits within PageSize.
 */
package com.ixvizo.eu.privateSystem.entity;

import java.util.List;

public class ProjectTransferDataEntity {
    private int TotalCount;
    private int PageIndex;
    private int PageCount;
    private int PageSize;
    /**
     * The constructor and setter store the list reference they are given, and the getter returns
     * that same reference, so a change made through one holder shows in the other.
     */
    private List<ProjectTransferEntity> RecordList;

    public ProjectTransferDataEntity(int totalCount, int pageIndex, int pageCount, int pageSize, List<ProjectTransferEntity> projectTransferEntities) {
        TotalCount = totalCount;
        PageIndex = pageIndex;
        PageCount = pageCount;
        PageSize = pageSize;
        RecordList = projectTransferEntities;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * The accessor names differ from the field: getProjectTransferEntities and
     * setProjectTransferEntities read and write RecordList.
     */
    public List<ProjectTransferEntity> getProjectTransferEntities() {
        return RecordList;
    }

    public void setProjectTransferEntities(List<ProjectTransferEntity> projectTransferEntities) {
        RecordList = projectTransferEntities;
    }

    @Override
    public String toString() {
        return "ProjectTransferDataEntity{" +
                "TotalCount=" + TotalCount +
                ", PageIndex=" + PageIndex +
                ", PageCount=" + PageCount +
                ", PageSize=" + PageSize +
                ", projectTransferEntities=" + RecordList +
                '}';
    }
}
