package cn.com.ellatec.api.open;

import java.util.HashMap;
import java.util.Map;

import cn.com.ellatec.api.open.exception.BqjException;
import cn.com.ellatec.api.open.request.EvidenceWebpageCertGetRequest;
import cn.com.ellatec.api.open.request.EvidenceWebpageGetRequest;
import cn.com.ellatec.api.open.utils.BeanUtils;

/**
 * What a caller writes: a request bean as the parameter map for a method, a bean read back from a
 * map, and the code of a caught BqjException.
 */
public class Example {

    public static void main(String[] args) {
        EvidenceWebpageCertGetRequest cert = new EvidenceWebpageCertGetRequest();
        cert.setRegisterSeqNo("APPKEY-001");
        cert.setOrderType("API");
        cert.setDetailSeqNo("D20261212001");
        // Each bean field becomes one string entry keyed by its property name. This is the form
        // the API method takes as parameters.
        Map<String, String> params = new BeanUtils<EvidenceWebpageCertGetRequest>().getObjectStringMap(cert);
        System.out.println("method: " + Api.BQJ_MARS_EVIDENCE_CERT_GENERATE);
        System.out.println("params: " + params);

        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("detailSeqNo", "D20261212001");
        EvidenceWebpageGetRequest get = new EvidenceWebpageGetRequest();
        // Copies reply entries onto the bean by property name.
        new BeanUtils<EvidenceWebpageGetRequest>().setBeanProperties(get, reply);
        System.out.println("read back detailSeqNo: " + get.getDetailSeqNo());

        try {
            // Built with a message only, so getCode() below returns SYS_ERROR's code.
            throw new BqjException("no reply");
        } catch (BqjException e) {
            System.out.println("error code: " + e.getCode());
        }
    }
}
