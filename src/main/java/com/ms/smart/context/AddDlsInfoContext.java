/*
 * Holds one shared set of a new agent's details across the steps of the form. Every screen reads
 * and writes the same INSTANCE, so a value stays until it is overwritten; nothing here resets it.
 */
package com.ms.smart.context;

/**
 * 新增下级代理时分步填写的资料
 */
public class AddDlsInfoContext {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AddDlsInfoContext INSTANCE = new AddDlsInfoContext();

    /**
     * Each field is null until its setter runs, and setters store the value as given with no
     * check.
     */
    private String agentname;
    private String salphone;
    private String idcard;
    private String email;
    private String address;
    private String creditname;
    private String bankno;
    private String bankname;

    public static AddDlsInfoContext getInstance() {
        return INSTANCE;
    }

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public String getSalphone() {
        return salphone;
    }

    public void setSalphone(String salphone) {
        this.salphone = salphone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreditname(String creditname) {
        this.creditname = creditname;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
