/*
 * Turns one JSON object into a SmartDevice for Gson by copying each recognised key into the
 * SmartDevice field of the same name. UpdateTime is always set: a missing or JSON-null value
 * becomes 0, and any numeric text is read as a double and cut to a long. Every other key is copied
 * only when present, through the Gson getter that matches the field's type, so absent keys leave
 * whatever value a new SmartDevice starts with. The class keeps no state between calls other than
 * its constant key names.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixvizo.database.entity.SmartDevice;
import com.ixvizo.sdk.util.LogUtils;

import java.lang.reflect.Type;

public class SmartDeviceDeserializer implements JsonDeserializer<SmartDevice> {
    private static final String TAG = "SmartDeviceDeserializer";

    /**
     * Key names looked up in the JSON; JsonObject lookups are case-sensitive, so each string must
     * match the incoming key exactly, including the lower-case rssi.
     */
    final String UpdateTime = "UpdateTime";
    final String ProjectCode = "ProjectCode";
    final String ClassSku = "ClassSku";
    final String DeviceType = "DeviceType";
    final String ProtocolType = "ProtocolType";

    final String ParentVDeviceId = "ParentVDeviceId";
    final String VDeviceId = "VDeviceId";
    final String DeviceId = "DeviceId";
    final String DeviceName = "DeviceName";
    final String OpSecret = "OpSecret";

    final String Location = "Location";
    final String IsBind = "IsBind";
    final String IsOnline = "IsOnline";
    final String CreateTime = "CreateTime";
    final String OnlineUpdateTime = "OnlineUpdateTime";

    final String OnlineUpdateTimeStamp = "OnlineUpdateTimeStamp";
    final String UpdateVersion = "UpdateVersion";
    final String FirmVersion = "FirmVersion";
    final String OtaStatus = "OtaStatus";
    final String OtaTime = "OtaTime";

    final String TargetFirmVersion = "TargetFirmVersion";
    final String ExtendDeviceType = "ExtendDeviceType";
    final String AlarmStatus = "AlarmStatus";
    final String FirmVersionCollection = "FirmVersionCollection";

    final String OwnerId = "OwnerId";
    final String Mac = "Mac";
    final String UnicastAddress = "UnicastAddress";
    final String ServerAddress = "ServerAddress";
    final String DeviceKey = "DeviceKey";
    final String DeviceUUID = "DeviceUUID";

    final String rssi = "rssi";
    final String ElementCount = "ElementCount";
    final String ChildCategoryType = "ChildCategoryType";
    final String IconUrl = "IconUrl";
    final String StatusContent = "StatusContent";

    final String Version = "Version";
    final String SourceType = "SourceType";
    final String DeviceAbilityJson = "DeviceAbilityJson";
    final String DeviceConfig = "DeviceConfig";
    final String ParentGpnos = "ParentGpnos";

    final String GpNo = "GpNo";
    final String IsLowPower = "IsLowPower";
    final String IsRelay = "IsRelay";
    final String IsCanProxy = "IsCanProxy";
    final String IsFriend = "IsFriend";

    final String Extra = "Extra";

    @Override
    public SmartDevice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SmartDevice result = new SmartDevice();
        // Throws IllegalStateException when the top-level element is not an object, for example a
        // JSON array or a bare string.
        JsonObject jsonObj = json.getAsJsonObject();

        JsonElement updateTimeElement = jsonObj.get(UpdateTime);
        // A missing key and an explicit null both fall back to "0"; getAsString on a numeric
        // primitive returns its text, so the number 12345 arrives here as "12345".
        String updateTime = (updateTimeElement == null || updateTimeElement.isJsonNull())
                ? "0" : updateTimeElement.getAsString();
        long latestUpdateTime = 0;
        try {
            // Parsing as a double accepts decimals and exponents before the cast drops the
            // fraction: "12.9" becomes 12 and "1.5E3" becomes 1500. Values beyond the long range
            // clamp to Long.MAX_VALUE or Long.MIN_VALUE under Java's narrowing rules.
            latestUpdateTime = (long) Double.parseDouble(updateTime);
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" is only logged; UpdateTime then stays 0 and
            // deserialization goes on with the remaining keys.
            LogUtils.d(TAG, "parse updateTime err:" + updateTime);
        }

        result.UpdateTime = latestUpdateTime;

        // has() is true even when the key maps to JSON null, so a null value reaches getAsString
        // here and throws instead of being skipped; the same holds for every key below, unlike
        // UpdateTime above.
        if (jsonObj.has(ProjectCode)) {
            result.ProjectCode = jsonObj.get(ProjectCode).getAsString();
        }

        if (jsonObj.has(ClassSku)) {
            result.ClassSku = jsonObj.get(ClassSku).getAsString();
        }

        if (jsonObj.has(DeviceType)) {
            // getAsInt truncates a JSON number such as 3.7 to 3 and parses a string such as "3",
            // but throws NumberFormatException on text like "3.7" or "abc"; every int key below
            // behaves the same way.
            result.DeviceType = jsonObj.get(DeviceType).getAsInt();
        }

        if (jsonObj.has(ProtocolType)) {
            result.ProtocolType = jsonObj.get(ProtocolType).getAsInt();
        }

        if (jsonObj.has(ParentVDeviceId)) {
            result.ParentVDeviceId = jsonObj.get(ParentVDeviceId).getAsInt();
        }

        if (jsonObj.has(VDeviceId)) {
            result.VDeviceId = jsonObj.get(VDeviceId).getAsString();
        }

        if (jsonObj.has(DeviceId)) {
            result.DeviceId = jsonObj.get(DeviceId).getAsString();
        }

        if (jsonObj.has(DeviceName)) {
            result.DeviceName = jsonObj.get(DeviceName).getAsString();
        }

        if (jsonObj.has(OpSecret)) {
            result.OpSecret = jsonObj.get(OpSecret).getAsString();
        }

        if (jsonObj.has(Location)) {
            result.Location = jsonObj.get(Location).getAsString();
        }

        if (jsonObj.has(IsBind)) {
            // getAsBoolean takes a JSON boolean as is; for anything else it returns true only for
            // the text "true" in any case, so "yes" or the number 1 give false rather than an
            // error.
            result.IsBind = jsonObj.get(IsBind).getAsBoolean();
        }

        if (jsonObj.has(IsOnline)) {
            result.IsOnline = jsonObj.get(IsOnline).getAsBoolean();
        }

        if (jsonObj.has(CreateTime)) {
            result.CreateTime = jsonObj.get(CreateTime).getAsString();
        }

        if (jsonObj.has(OnlineUpdateTime)) {
            result.OnlineUpdateTime = jsonObj.get(OnlineUpdateTime).getAsString();
        }

        if (jsonObj.has(OnlineUpdateTimeStamp)) {
            // Read as a long rather than an int, so values past the int range are kept whole; GpNo
            // below is read the same way.
            result.OnlineUpdateTimeStamp = jsonObj.get(OnlineUpdateTimeStamp).getAsLong();
        }

        if (jsonObj.has(UpdateVersion)) {
            result.UpdateVersion = jsonObj.get(UpdateVersion).getAsInt();
        }

        if (jsonObj.has(FirmVersion)) {
            result.FirmVersion = jsonObj.get(FirmVersion).getAsInt();
        }

        if (jsonObj.has(OtaStatus)) {
            result.OtaStatus = jsonObj.get(OtaStatus).getAsInt();
        }

        if (jsonObj.has(OtaTime)) {
            result.OtaTime = jsonObj.get(OtaTime).getAsString();
        }

        if (jsonObj.has(TargetFirmVersion)) {
            result.TargetFirmVersion = jsonObj.get(TargetFirmVersion).getAsInt();
        }

        if (jsonObj.has(ExtendDeviceType)) {
            result.ExtendDeviceType = jsonObj.get(ExtendDeviceType).getAsInt();
        }

        if (jsonObj.has(AlarmStatus)) {
            result.AlarmStatus = jsonObj.get(AlarmStatus).getAsInt();
        }

        if (jsonObj.has(FirmVersionCollection)) {
            result.FirmVersionCollection = jsonObj.get(FirmVersionCollection).getAsString();
        }

        if (jsonObj.has(OwnerId)) {
            result.OwnerId = jsonObj.get(OwnerId).getAsString();
        }

        if (jsonObj.has(Mac)) {
            result.Mac = jsonObj.get(Mac).getAsString();
        }

        if (jsonObj.has(UnicastAddress)) {
            result.UnicastAddress = jsonObj.get(UnicastAddress).getAsInt();
        }

        if (jsonObj.has(ServerAddress)) {
            result.ServerAddress = jsonObj.get(ServerAddress).getAsInt();
        }

        if (jsonObj.has(DeviceKey)) {
            result.DeviceKey = jsonObj.get(DeviceKey).getAsString();
        }

        if (jsonObj.has(DeviceUUID)) {
            result.DeviceUUID = jsonObj.get(DeviceUUID).getAsString();
        }

        if (jsonObj.has(rssi)) {
            result.rssi = jsonObj.get(rssi).getAsInt();
        }

        if (jsonObj.has(ElementCount)) {
            result.ElementCount = jsonObj.get(ElementCount).getAsInt();
        }

        if (jsonObj.has(ChildCategoryType)) {
            result.ChildCategoryType = jsonObj.get(ChildCategoryType).getAsInt();
        }

        if (jsonObj.has(IconUrl)) {
            result.IconUrl = jsonObj.get(IconUrl).getAsString();
        }

        if (jsonObj.has(StatusContent)) {
            result.StatusContent = jsonObj.get(StatusContent).getAsString();
        }

        if (jsonObj.has(Version)) {
            result.Version = jsonObj.get(Version).getAsInt();
        }

        if (jsonObj.has(SourceType)) {
            result.SourceType = jsonObj.get(SourceType).getAsInt();
        }

        if (jsonObj.has(DeviceAbilityJson)) {
            // DeviceAbilityJson, DeviceConfig and Extra are taken with getAsString, so they must
            // arrive as JSON strings or other primitives; an embedded object throws instead of
            // being turned back into text.
            result.DeviceAbilityJson = jsonObj.get(DeviceAbilityJson).getAsString();
        }

        if (jsonObj.has(DeviceConfig)) {
            result.DeviceConfig = jsonObj.get(DeviceConfig).getAsString();
        }

        if (jsonObj.has(ParentGpnos)) {
            result.ParentGpnos = jsonObj.get(ParentGpnos).getAsString();
        }

        if (jsonObj.has(GpNo)) {
            result.GpNo = jsonObj.get(GpNo).getAsLong();
        }

        if (jsonObj.has(IsLowPower)) {
            // These flags are ints, not booleans: 0 and 1 work, while JSON true or false fails in
            // getAsInt with NumberFormatException.
            result.IsLowPower = jsonObj.get(IsLowPower).getAsInt();
        }

        if (jsonObj.has(IsRelay)) {
            result.IsRelay = jsonObj.get(IsRelay).getAsInt();
        }

        if (jsonObj.has(IsCanProxy)) {
            result.IsCanProxy = jsonObj.get(IsCanProxy).getAsInt();
        }

        if (jsonObj.has(IsFriend)) {
            result.IsFriend = jsonObj.get(IsFriend).getAsInt();
        }

        if (jsonObj.has(Extra)) {
            result.Extra = jsonObj.get(Extra).getAsString();
        }

        // Reached only when every present key converted, so this logs once per device actually
        // built.
        Log.d(TAG, "deserialize over");
        return result;
    }
}
