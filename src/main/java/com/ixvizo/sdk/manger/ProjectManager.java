/*
 * Holds the app's Project list in memory, identified by opcode, as a lazily created singleton.
 * init and readProjectListFromDb load the list from the database, and updateProjectList replaces
 * it and rewrites the database. Add, remove and lookup change or read only the in-memory list. The
 * instance also keeps the current ProjectInfoVO and derives short passwords from bytes.
 */
package com.ixvizo.sdk.manger;

import android.util.Base64;

import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.vo.ProjectInfoVO;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {
    private static volatile ProjectManager projectManager = null;
    private List<Project> projectList = new ArrayList<>();
    private ProjectInfoVO projectInfo;

    public static ProjectManager getInstance() {
        if (projectManager == null) {
            synchronized (ProjectManager.class) {
                if (projectManager == null) {
                    projectManager = new ProjectManager();
                }
            }
        }
        return projectManager;
    }

    public void init() {
        projectList = readProjectListFromDb();
    }

    public List<Project> readProjectListFromDb() {
        projectList = DataBaseUtil.getProjectList();
        return projectList;
    }

    public void addOrUpdateProjectToList(Project project) {
        for (int i = 0; i < projectList.size(); i++) {
            // Opcodes are matched ignoring case; the first match is replaced in place, otherwise
            // the project is appended.
            if (projectList.get(i).getOpCode().equalsIgnoreCase(project.getOpCode())) {
                projectList.set(i, project);
                return;
            }
        }
        projectList.add(project);
    }

    public List<Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<Project> list) {
        projectList = list;
    }

    public String genPwd(byte[] buffer) {
        // Takes the first 4 Base64 characters; padding keeps any non-empty buffer at 4 or more,
        // e.g. 3 bytes encode to exactly 4, but an empty buffer throws
        // StringIndexOutOfBoundsException.
        return Base64.encodeToString(buffer, Base64.DEFAULT).substring(0, 4);
    }

    public void removeProjectFromList(Project project) {
        // Removes every case-insensitive opcode match; i-- re-checks the element shifted into the
        // freed slot.
        for (int i = 0; i < projectList.size(); i++) {
            if (project.getOpCode().equalsIgnoreCase(projectList.get(i).getOpCode())) {
                projectList.remove(i);
                i--;
            }
        }
    }

    public void updateProjectList(List<Project> list) {
        // Copying first keeps the data when the caller passes this manager's own list, which
        // clear() would otherwise empty. The database is then wiped and refilled from the list.
        List<Project> copy = new ArrayList<>(list);
        projectList.clear();
        projectList.addAll(copy);
        DataBaseUtil.deleteAllProjects();
        for (int i = 0; i < list.size(); i++) {
            DataBaseUtil.saveProject(list.get(i));
        }
    }

    public void setProjectInfo(ProjectInfoVO projectInfo) {
        this.projectInfo = projectInfo;
    }

    public ProjectInfoVO getProjectInfo() {
        return projectInfo;
    }

    public String getProjectPwdByOpcode(String opcode) {
        for (Project project : projectList) {
            // Matching here is case-sensitive, unlike add and remove; returns "" when no project
            // has this opcode.
            if (opcode.equals(project.getOpCode())) {
                return project.getOpPwd();
            }
        }
        return "";
    }

}
