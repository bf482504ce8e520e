/*
 * Declares the operations on UserIFtttConfig rows: varargs and list inserts, a single-row
 * addOrUpdate, updates, several deletes, and lookups filtered by pid, gpno, id, classSku, trigger
 * type or target key.
 */
package com.ixvizo.database.dao;

import com.ixvizo.database.entity.UserIFtttConfig;

import java.util.List;

public interface UserIFtttConfigDao {

    void insertAll(UserIFtttConfig... userIFtttConfigs);

    void insertAllData(List<UserIFtttConfig> list);

    void delete(UserIFtttConfig... userIFtttConfigs);

    void updateAll(UserIFtttConfig... userIFtttConfigs);

    void deleteAll();

    List<UserIFtttConfig> getAll();

    /**
     * findIfttt is overloaded: with pid and gpno it returns one config, and with an id it returns
     * a list.
     */
    UserIFtttConfig findIfttt(String pid, long gpno);

    List<UserIFtttConfig> findIfttt(long id);

    List<UserIFtttConfig> getByProjectGpNo(String pid, long gpno);

    List<UserIFtttConfig> getByProjectCode(String pid);

    /**
     * Returns only the ids of a project's configs, not whole rows.
     */
    List<Long> getIftttIds(String pid);

    void deleteIfttt(long id);

    void deleteIfttt(String pid, long gpno);

    List<UserIFtttConfig> getShowAutoByGpNo(String pid, long gpno, int Id);

    List<UserIFtttConfig> getShowAutoByProjectCode(String pid);

    List<UserIFtttConfig> getPanelAuto(String pid, String targetKey, long gpno);

    void deletePanelControlAuto(String pid, long gpno, String targetKey);

    List<UserIFtttConfig> getSceneByPid(String pid);

    void addOrUpdate(UserIFtttConfig config);

    /**
     * Declared with the boxed Void type, so the only value a caller can receive from it is null.
     */
    Void deleteByPid(String pid);

    List<UserIFtttConfig> getScene(String pid, long gpno, int classSku, int triggerType);

    List<UserIFtttConfig> getByGpno(Long gpno);

    void deleteBySceneNo(String sceneNO, long gpNo);

    List<UserIFtttConfig> getByProjectCodeType(String pCode, int classSku);

    List<UserIFtttConfig> getPanelKeyAuto(String deviceId, long deviceType, String targetKey);

    List<UserIFtttConfig> getByProjectCodeAndGpNo(String pCode, int classSku, long gpno);

    List<UserIFtttConfig> getByProjectCodeTypeGpNos(String pCode, int classSku, List<Long> gpnos);
}
