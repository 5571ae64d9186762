/*
 * Serializable request bean carrying one detail sequence number through a plain getter and setter,
 * unvalidated.
 */
package cn.com.ellatec.api.open.request;

import java.io.Serializable;

public class EvidenceWebpageGetRequest implements Serializable {
    private String detailSeqNo;

    public String getDetailSeqNo() {
        return detailSeqNo;
    }

    public void setDetailSeqNo(String detailSeqNo) {
        this.detailSeqNo = detailSeqNo;
    }
}
