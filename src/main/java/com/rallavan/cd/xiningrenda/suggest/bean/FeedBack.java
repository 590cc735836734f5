package com.rallavan.cd.xiningrenda.suggest.bean;

/**
 * One unit handling a suggestion, made from one ";"-separated entry of unitinfolist. The entry's
 * six ","-separated fields are, in order: the handling id (sent as doid), the unit's id, the
 * unit's name, its type ("1" 主办, "2" 协办, "3" 分办), the reply time (empty until the unit
 * replies) and the suggestion's id.
 */
public class FeedBack {
    private String id;
    private String unitId;
    private String unitName;
    private String unitType;
    private String replyTime;
    private String adviceid;

    public FeedBack(String id, String unitId, String unitName, String unitType, String replyTime, String adviceid) {
        this.id = id;
        this.unitId = unitId;
        this.unitName = unitName;
        this.unitType = unitType;
        this.replyTime = replyTime;
        this.adviceid = adviceid;
    }

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
