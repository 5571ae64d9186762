/*
 * Serializable request bean holding three string fields behind plain getters and setters with no
 * validation, so any field stays null until set; its setters follow the set-plus-capitalised-name
 * pattern that BeanUtils looks up by reflection.
 */
package cn.com.ellatec.api.open.request;

import java.io.Serializable;

public class EvidenceWebpageCertGetRequest  implements Serializable {

    /**
     * 注册号(APPKey)
     */
    private String registerSeqNo;

    /**
     * 报文请求方标识
     */
    private String orderType;

    /**
     * 取证明细号
     */
    private String detailSeqNo;

    public String getRegisterSeqNo() {
        return registerSeqNo;
    }

    public void setRegisterSeqNo(String registerSeqNo) {
        this.registerSeqNo = registerSeqNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDetailSeqNo() {
        return detailSeqNo;
    }

    public void setDetailSeqNo(String detailSeqNo) {
        this.detailSeqNo = detailSeqNo;
    }
}
