/*
 * Keeps one shared in-memory list of Manager objects, where two entries count as the same when
 * their emails match ignoring case. Adding skips an email already in the list, updating replaces
 * matching entries, and deleting removes every matching entry.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.model.Manager;

import java.util.ArrayList;
import java.util.List;

public class ManagerManager {
    private static volatile ManagerManager managerManager;
    private List<Manager> managerList = new ArrayList<>();

    public static ManagerManager getInstance() {
        if (managerManager == null) {
            synchronized (ManagerManager.class) {
                if (managerManager == null) {
                    managerManager = new ManagerManager();
                }
            }
        }
        return managerManager;
    }

    public void addManagerToList(Manager manager) {
        for (int i = 0; i < managerList.size(); i++) {
            // A Manager whose getEmail returns null makes this call throw.
            if (manager.getEmail().equalsIgnoreCase(managerList.get(i).getEmail())) {
                return;
            }
        }
        managerList.add(manager);
    }

    /**
     * Returns the live list, so any changes a caller makes show up in the shared list.
     */
    public List<Manager> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<Manager> managerList) {
        // Swaps in the given list as it is, without removing duplicate emails.
        this.managerList = managerList;
    }

    public void updateManager(Manager manager) {
        for (int i = 0; i < managerList.size(); i++) {
            if (manager.getEmail().equalsIgnoreCase(managerList.get(i).getEmail())) {
                // The loop does not stop at the first match, so every entry with a matching email
                // is replaced.
                managerList.set(i, manager);
            }
        }
    }


    public void delete(Manager manager) {
        for (int i = 0; i < managerList.size(); i++) {
            if (manager.getEmail().equalsIgnoreCase(managerList.get(i).getEmail())) {
                managerList.remove(i);
                // Steps back so the entry that moved into slot i is checked next; deleting a@x
                // from [a@x, A@X, b] leaves [b].
                i--;
            }
        }
    }
}
