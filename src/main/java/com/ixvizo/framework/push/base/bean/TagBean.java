/*
 * Four public tag parts that getTag joins into one semicolon-separated string.
 */
package com.ixvizo.framework.push.base.bean;

/**
 * 标签Tag
 * <p>
 * 格式为：
 * area:区;node:节点;dept:部门;single:个人;
 */
public class TagBean {
    public String area;
    public String node;
    public String dept;

    /**
     * 个人项，在area,node,dept的基础上区分个人的设备
     */
    public String single;


    public TagBean(String area, String node, String dept, String single) {
        this.area = area;
        this.node = node;
        this.dept = dept;
        this.single = single;
    }

    /**
     * Example: ("A","N","D","S") gives "area:A;node:N;dept:D;single:S;"; a null part appears as
     * the text "null".
     */
    public String getTag() {
        return "area:" +
                area +
                ";node:" +
                node +
                ";dept:" +
                dept +
                ";single:" +
                single +
                ";";
    }
}
