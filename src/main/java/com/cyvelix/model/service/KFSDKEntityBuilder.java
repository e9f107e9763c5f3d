/*
 * Maps chat-service JSON payloads into model objects (message results, ticket fields, IM messages,
 * uploads and agents) through the EntityBuilder safe getters, so absent keys become fallback
 * values rather than failures. The list builders walk a JSON array and append one entity per
 * element using the single-object builders, and buildMessage calls buildUpload for attachment
 * messages. Most builders still return an object or list when the input is null or malformed, but
 * buildTicketFields lets a JSONException from a non-object element propagate.
 */
package com.cyvelix.model.service;

import android.text.TextUtils;

import com.zaldarix.model.Agent;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.Upload;
import com.cyvelix.model.MessageResult;
import com.cyvelix.model.TicketField;
import com.cyvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KFSDKEntityBuilder extends EntityBuilder {
    /**
     * The raw payload is stored on the result next to the parsed fields; a missing "status"
     * becomes -100 through safeInt.
     */
    public static MessageResult buildMessageStatus(JSONObject jsonObject) throws JSONException {
        MessageResult messageResult = new MessageResult();
        messageResult.setErrorStatus(safeInt(jsonObject,"status"));
        messageResult.setMessage(safeGet(jsonObject, "message"));
        messageResult.setJsonObject(jsonObject);
        return messageResult;
    }

    /**
     * Each field falls back on its own, so a ticket field without "enduser_required" is built as
     * not required, and one without "id" gets id -100.
     */
    public static TicketField buildTicketField(JSONObject jsonTicketField) throws JSONException{
        TicketField ticketField = new TicketField();
        ticketField.setId(safeInt(jsonTicketField, "id"));
        ticketField.setFieldName(safeGet(jsonTicketField, "name"));
        ticketField.setRequired(safeBoolean(jsonTicketField, "enduser_required"));
        ticketField.setTitle(safeGet(jsonTicketField, "title"));
        ticketField.setType(safeGet(jsonTicketField, "type"));
        return ticketField;
    }

    /**
     * A null array gives an empty list; an element that is not a JSON object throws JSONException,
     * and the partly filled list is discarded.
     */
    public static List<TicketField> buildTicketFields(JSONArray array) throws JSONException {
        List<TicketField> ticketFieldList = new ArrayList<>();
        int size;
        if (array != null) {
            size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonTicketField = array.getJSONObject(i);
                ticketFieldList.add(buildTicketField(jsonTicketField));
            }
        }
        return ticketFieldList;
    }
    public static IMMessage buildMessage(JSONObject jsonMessage) {
        IMMessage imMessage = new IMMessage();
        try {
            if (jsonMessage != null) {
                imMessage.setChatId(safeInt(jsonMessage, "chat_id"));
                imMessage.setCreated(safeLong(jsonMessage,"created"));
                imMessage.setId(safeInt(jsonMessage, "id"));
                imMessage.setMessage(safeGet(jsonMessage, "msg"));
                imMessage.setName(safeGet(jsonMessage, "name"));
                // Any non-zero int counts as read, including the -100 fallback, so a message
                // without "is_read" comes out as read.
                imMessage.setRead(safeInt(jsonMessage,"is_read") != 0);
                imMessage.setRole(safeGet(jsonMessage, "role"));
                imMessage.setType(safeGet(jsonMessage, "type"));
                imMessage.setUserId(safeInt(jsonMessage, "user_id"));
                imMessage.setStatus(0);
                imMessage.setValue(safeGet(jsonMessage, "v"));
                // Only the role "agent" sets com to true; TextUtils.equals accepts null, so a
                // missing role gives false.
                if(TextUtils.equals("agent",imMessage.getRole())){
                    imMessage.setCom(true);
                }else{
                    imMessage.setCom(false);
                }
                // Upload messages take VOICE, IMAGE or FILE from the nested Upload's type.
                // buildUpload returns an empty Upload when the "Upload" object is missing, so
                // upload is not null here.
                if (TextUtils.equals("chat.upload", imMessage.getType())) {
                    imMessage.setUploadId(safeInt(jsonMessage, "upload_id"));
                    Upload upload = buildUpload(safeObject(jsonMessage, "Upload"));
                    imMessage.setUpload(upload);
                    String type = upload.getType();
                    if (Utils.isAMR(type)) {
                        imMessage.setMessageType(MessageType.VOICE);
                    } else if (Utils.isImage(type)) {
                        imMessage.setMessageType(MessageType.IMAGE);
                    } else {
                        imMessage.setMessageType(MessageType.FILE);
                    }
                }else if(TextUtils.equals("chat.system",imMessage.getType())){
                    imMessage.setMessageType(MessageType.SYSTEM);
                }else {
                    imMessage.setMessageType(MessageType.TEXT);
                }
            }
        }catch (Exception e){
            // An exception leaves the message holding only the fields set before the failure, and
            // it is still returned to the caller.
            e.printStackTrace();
        }
        return imMessage;
    }

    public static List<IMMessage> buildMessages(JSONObject jsonmessages) {
        List<IMMessage> messageList = new ArrayList<>();
        try {
            // A null jsonmessages makes safeArray catch the NullPointerException and return null,
            // so the result is an empty list.
            JSONArray messages = safeArray(jsonmessages, "messages");
            if (messages != null) {
                int size = messages.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        messageList.add(buildMessage(messages.getJSONObject(i)));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return messageList;
    }
    /**
     * Works like buildMessages but reads the "history" array instead of "messages".
     */
    public static List<IMMessage> buildHistoryMessages(JSONObject jsonmessages) {
        List<IMMessage> messageList = new ArrayList<>();
        try {
            JSONArray messages = safeArray(jsonmessages, "history");
            if (messages != null) {
                int size = messages.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        messageList.add(buildMessage(messages.getJSONObject(i)));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return messageList;
    }
    public static Upload buildUpload(JSONObject jsonObject){
        Upload upload = new Upload();
        if(jsonObject != null){
            upload.setId(safeInt(jsonObject,"id"));
            upload.setName(safeGet(jsonObject,"name"));
            upload.setType(safeGet(jsonObject,"type"));
            upload.setUrl(safeGet(jsonObject,"url"));
            upload.setSize(safeInt(jsonObject,"size"));
            upload.setCreated(safeInt(jsonObject,"created"));
        }
        return upload;
    }

    public static Agent buildAgent(JSONObject jsonObject) {
        Agent agent = new Agent();
        if(jsonObject != null) {
            agent.setDisplayName(safeGet(jsonObject,"display_name"));
            agent.setId(safeInt(jsonObject,"id"));
            agent.setName(safeGet(jsonObject,"name"));
            agent.setStatus(safeGet(jsonObject,"status"));
        }
        return agent;
    }

    /**
     * Each element is converted inside its own try, so a non-object entry is skipped and the
     * remaining agents are still added.
     */
    public static List<Agent> buildAgents(JSONObject jsonEntry) {
        List<Agent> agents = new ArrayList<>();
        JSONArray objects = safeArray(jsonEntry,"agents");
        if(objects != null){
            int size = objects.length();
            if(size > 0){
                for(int i = 0;i<size;i++){
                    try {
                        agents.add(buildAgent(objects.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return agents;
    }
}
