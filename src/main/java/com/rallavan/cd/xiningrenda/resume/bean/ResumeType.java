package com.rallavan.cd.xiningrenda.resume.bean;

/**
 * One category tab: the name shown on the tab and the type code sent to the server ("" for all).
 */
public class ResumeType {
    private String typeName;
    private String code;

    public ResumeType(String typeName, String code) {
        this.typeName = typeName;
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCode() {
        return code;
    }
}
