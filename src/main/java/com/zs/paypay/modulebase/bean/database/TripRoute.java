/*
 * Plain entity that TripRouteDao turns into a TRIP_ROUTE row and back. Its fields map to _id,
 * MESSAGE_ID and ROUTE, in that order.
 */
package com.zs.paypay.modulebase.bean.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Description: 司机运输途中记录的轨迹，一个订单一条；route 为编码后的轨迹点
 * Table TRIP_ROUTE, read and written by TripRouteDao.
 */
@Entity
public class TripRoute {

    /**
     * Null until the row is inserted; SQLite then assigns the id and TripRouteDao writes it back.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 订单号
     */
    @Unique
    private String messageId;
    /**
     * 编码后的轨迹点
     */
    private String route;

    /**
     * Arguments follow column order, and TripRouteDao.readEntity may pass null for any of them.
     */
    public TripRoute(Long id, String messageId, String route) {
        this.id = id;
        this.messageId = messageId;
        this.route = route;
    }

    public TripRoute() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
