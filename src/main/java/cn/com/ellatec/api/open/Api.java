/*
 * Collects the remote method names as string constants, so callers share one value instead of
 * repeating a literal; the class holds no state and no behaviour.
 */
package cn.com.ellatec.api.open;

public class Api {

    /**
    * 创建网页快照订单
    */
    public static final String BQJ_MARS_EVIDENCE_WEBPAGE_APPLY = "bqj.mars.evidence.webpage.apply";

    /**
    * 某一订单完成状态轮询
    */
    public static final String BQJ_MARS_EVIDENCE_WEBPAGE_GET = "bqj.mars.evidence.webpage.get";

    /**
    * 订单完成情况分页查询
    */
    public static final String BQJ_MARS_EVIDENCE_WEBPAGE_LIST_GET = "bqj.mars.evidence.webpage.list.get";

    /**
    * 网页快照证书生成
    */
    public static final String  BQJ_MARS_EVIDENCE_CERT_GENERATE = "bqj.mars.evidence.cert.generate";

}
