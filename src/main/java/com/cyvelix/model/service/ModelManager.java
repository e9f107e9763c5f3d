/*
 * Deserialises JSON strings for help-center, ticket and chat models with one shared Gson held by a
 * lazily created singleton. Most methods catch parse failures, log the stack trace and fall back
 * to an empty list or a default-constructed model instead of throwing. getCommentList combines
 * org.json array walking with Gson: each comment object is re-serialised and parsed, then its
 * "attachments" array is parsed separately and set on the comment.
 */
package com.cyvelix.model.service;

import com.zaldarix.model.AIRobot;
import com.zaldarix.model.Agent;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.model.IMUser;
import com.cyvelix.model.MessageStatu;
import com.cyvelix.model.Post;
import com.cyvelix.model.Requester;
import com.cyvelix.model.UserField;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.support.gson.Gson;
import org.support.gson.JsonSyntaxException;
import org.support.gson.reflect.TypeToken;

public class ModelManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     * Because gson is assigned before this field inside the lock, a thread that sees a non-null
     * instance also sees gson.
     */
    private static volatile ModelManager gsonManager = null;
    /**
     * Created only in getInstance and used by every instance method, so parsing depends on the
     * instance having been obtained through getInstance.
     */
    private static Gson gson = null;

    public static ModelManager getInstance() {
        if (gsonManager == null) {
            synchronized (ModelManager.class) {
                if (gsonManager == null) {
                    gson = new Gson();
                    gsonManager = new ModelManager();
                }
            }
        }
        return gsonManager;
    }
    public List<HelpCenterItem> getHelpCenterItemList(String json){
        List<HelpCenterItem> helpCenterItemList = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass captures the generic type
            // ArrayList<HelpCenterItem>, which a plain Class literal cannot express because of
            // type erasure.
            Type type = new TypeToken<ArrayList<HelpCenterItem>>() {
            }.getType();
            // On a parse exception the pre-built empty list is returned; otherwise the result is
            // whatever Gson produces for the input.
            helpCenterItemList = gson.fromJson(json,type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return helpCenterItemList;
    }
    public List<Requester> getRequesterList(String json){
        List<Requester> requesterList = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<Requester>>() {
            }.getType();
            requesterList = gson.fromJson(json,type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return requesterList;
    }
    public List<UserField> getUserFieldList(String json){
        List<UserField> userFieldList = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<UserField>>() {
            }.getType();
            userFieldList = gson.fromJson(json,type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return userFieldList;
    }

    /**
     * Processing stops at the first failure. For example, a comment without an "attachments" key
     * throws, and only the comments added before it are returned; a null array likewise yields an
     * empty list.
     */
    public List<Comment> getCommentList(JSONArray array){
        List<Comment> commentList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Comment comment = buildComment(jsonObject.toString());
                JSONArray jsonAttachmentArray = jsonObject.getJSONArray("attachments");
                comment.setList(buildAttachmentList(jsonAttachmentArray.toString()));
                commentList.add(comment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }
    public Comment buildComment(String string){
        try {
            Comment comment = gson.fromJson(string,Comment.class);
            // Parsed comments are marked SUCCESS. Only JsonSyntaxException is caught, and its
            // fallback Comment is returned without that status.
            comment.setMessageStatu(MessageStatu.SUCCESS);
            return comment;
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            return new Comment();
        }
    }
    public Requester buildRequester(String string){
        try {
            return gson.fromJson(string,Requester.class);
        }catch (Exception e){
            e.printStackTrace();
            return new Requester();
        }
    }
    public List<Attachment> buildAttachmentList(String string){
        List<Attachment> attachmentList = new ArrayList<>();
        try {
            // Attachments are parsed from the re-serialised array string; on failure the empty
            // list is kept, so a comment still gets a list rather than an exception.
            Type type = new TypeToken<ArrayList<Attachment>>(){}.getType();
            attachmentList = gson.fromJson(string,type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return attachmentList;
    }
    public IMUser buildIMUser(String string){
        try {
            return gson.fromJson(string,IMUser.class);
        }catch (Exception e){
            e.printStackTrace();
            return new IMUser();
        }
    }
    public AIRobot buildAIRobot(String string) {
        try {
            return gson.fromJson(string,AIRobot.class);
        }catch (Exception e){
            e.printStackTrace();
            return new AIRobot();
        }
    }
    public Agent buildAgent(String string) {
        try {
            return gson.fromJson(string,Agent.class);
        }catch (Exception e){
            e.printStackTrace();
            return new Agent();
        }
    }

    public Post buildPost(String string) {
        try {
            return gson.fromJson(string,Post.class);
        }catch (Exception e){
            e.printStackTrace();
            return new Post();
        }
    }
}
