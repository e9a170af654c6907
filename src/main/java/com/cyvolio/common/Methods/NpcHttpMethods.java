/*
 * Builds request bodies for the character endpoints and forwards each one to the NpcService method
 * of the same name, composing the ServiceGenerator uiScheduler and toJsonText transformers onto
 * every returned Observable. Methods that take arguments copy them into a HashMap. Some nest them
 * one level down (info, role, game_role), and some add fixed values such as gender 0 or a
 * 1000-item page. The only shared state is the single NpcService built in the private constructor
 * and reached through the lazily created holder instance. Parameter keys mix camelCase and
 * snake_case from endpoint to endpoint, so each key must be kept exactly as written.
 */
package com.cyvolio.common.Methods;

import com.google.gson.JsonArray;
import com.cyvolio.common.api.NpcService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class NpcHttpMethods {

    /**
     * Created once with the character service base address; every method uses it and it is never
     * reassigned.
     */
    private final NpcService npcService;

    private NpcHttpMethods() {
        npcService = ServiceGenerator.createService(NpcService.class, "https://characters.backend.example", true);
    }

    public static NpcHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, only once, and that builds
     * the single NpcHttpMethods.
     */
    private static class SingleMethod {
        private static final NpcHttpMethods INSTANCE = new NpcHttpMethods();
    }

    public Observable<Object> getRoleList() {
        return npcService.getRoleList()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getFaceList() {
        return npcService.getFaceList()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> npcCreate(int roleId, int faceId, String name) {
        // The role, face and name go into a nested info object together with a gender fixed at 0,
        // giving {"info":{"roleId":..,"faceId":..,"name":..,"gender":0}}.
        HashMap<String,Object> info = new HashMap<>();
        info.put("roleId", roleId);
        info.put("faceId", faceId);
        info.put("name", name);
        info.put("gender", 0);

        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("info", info);
        return npcService.npcCreate(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> roleInfo(int roleId) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // Sent as role_id, whereas npcDetail and imagePhotos send npcId for their id.
        requestParams.put("role_id",roleId);
        return npcService.roleInfo(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    public Observable<Object> npcDetail(int npcId) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("npcId", npcId);
        return npcService.npcDetail(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> appendPrepareMsgs(int npcId, JsonArray msgs) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // Uses npc_id rather than npcDetail's npcId. The msgs array goes into the body as given,
        // with no size check.
        requestParams.put("npc_id", npcId);
        requestParams.put("msgs", msgs);
        return npcService.appendPrepareMsgs(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> imagePhotos(int npcId) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("npcId", npcId);
        // Paging is fixed at page 1 with size 1000, so one call asks for at most the first 1000
        // photos and no later pages are requested.
        requestParams.put("pageIndex", 1);
        requestParams.put("pageSize", 1000);
        return npcService.imagePhotos(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * The role's fields go nested under role: {"role":{...}}.
     */
    public Observable<Object> createUGCRole(HashMap<String, Object> role) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("role", role);
        return npcService.createUGCRole(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getUgcConfig() {
        return npcService.getUgcConfig()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    public Observable<Object> getGameRoleConfig() {
        HashMap<String,Object> requestParams = new HashMap<>();
        return npcService.getGameRoleConfig()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> createGameCRole(HashMap<String,Object> gameRole) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // The caller's map is nested whole under game_role, so its keys sit one level down, just
        // as createUGCRole nests under role.
        requestParams.put("game_role", gameRole);
        return npcService.createGameCRole(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getGameRoleDetail(long roleId) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // roleId is a long here but an int in roleInfo and gameRoleFlushIntro, so ids beyond int
        // range can only be passed through this call.
        requestParams.put("role_id", roleId);
        return npcService.getGameRoleDetail(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getGameRoleExplore(int pageIndex, int pageSize, int sortType) {
        // Passes -1 as sex, which the four-argument form treats as no sex filter.
        return getGameRoleExplore(pageIndex, pageSize, sortType, -1);
    }

    public Observable<Object> getGameRoleExplore(int pageIndex, int pageSize, int sortType,int sex) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        // Any sex of 0 or more is sent, so 0 is a real filter, and -1 or lower drops the key; for
        // example (1, 20, 0, -1) gives {pageIndex:1, pageSize:20, sortType:0}.
        if (sex > -1) {
            requestParams.put("sex", sex);
        }
        requestParams.put("sortType", sortType);
        return npcService.getGameRoleExplore(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> gameRoleFlushIntro(int roleId, int action) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("roleId", roleId);
        // Both values pass through unchanged, with no validation.
        requestParams.put("action", action);
        return npcService.gameRoleFlushIntro(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}
