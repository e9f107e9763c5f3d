package com.ms.smart.bean;

import java.util.List;
import java.util.Map;

/**
 * A reply of the server that carries a list: the reply's own fields and its rows.
 */
public class RespListBean extends RespBean {
    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
