/*
 * ORMLite table row for a project manager, keyed by email, with the name as a plain column.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 项目管理员（子管理员），以邮箱为主键
 */
@DatabaseTable
public class Manager {

    /**
     * id = true makes email the primary key, so no two stored managers can share an email.
     */
    @DatabaseField(id = true)
    String email;
    @DatabaseField
    String name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
