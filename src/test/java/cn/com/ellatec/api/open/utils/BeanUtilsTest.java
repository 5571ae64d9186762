package cn.com.ellatec.api.open.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import cn.com.ellatec.api.open.request.EvidenceWebpageCertGetRequest;

class BeanUtilsTest {

    /** A caller's bean with the field types that the request beans lack. */
    public static class Bean {
        private int count;
        private long size;
        private double rate;
        private Date when;

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public long getSize() { return size; }
        public void setSize(long size) { this.size = size; }
        public double getRate() { return rate; }
        public void setRate(double rate) { this.rate = rate; }
        public Date getWhen() { return when; }
        public void setWhen(Date when) { this.when = when; }
    }

    private final BeanUtils<Object> utils = new BeanUtils<Object>();

    @Test
    void getObjectMapKeepsEveryFieldAndNulls() {
        EvidenceWebpageCertGetRequest request = new EvidenceWebpageCertGetRequest();
        request.setRegisterSeqNo("KEY");
        request.setOrderType("API");
        Map<String, Object> map = utils.getObjectMap(request);
        assertEquals(3, map.size());
        assertEquals("KEY", map.get("registerSeqNo"));
        assertEquals("API", map.get("orderType"));
        assertTrue(map.containsKey("detailSeqNo"));
        assertNull(map.get("detailSeqNo"));
    }

    @Test
    void getObjectStringMapFormatsDatesAndBlanksNulls() {
        Bean bean = new Bean();
        bean.setCount(5);
        assertEquals("", utils.getObjectStringMap(bean).get("when"));
        bean.setWhen(date("2026-12-12 10:30:00"));
        Map<String, String> map = utils.getObjectStringMap(bean);
        assertEquals("2026-12-12 10:30:00", map.get("when"));
        assertEquals("5", map.get("count"));
    }

    @Test
    void setBeanPropertiesConvertsMixedValues() {
        Bean bean = new Bean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("count", "7");
        map.put("size", "8");
        map.put("rate", "2.5");
        map.put("when", "2026-12-12 10:30:00");
        utils.setBeanProperties(bean, map);
        assertEquals(7, bean.getCount());
        assertEquals(8L, bean.getSize());
        assertEquals(2.5, bean.getRate());
        assertEquals(date("2026-12-12 10:30:00"), bean.getWhen());

        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("size", 3.9));
        assertEquals(3L, bean.getSize());

        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("when", 1000L));
        assertEquals(new Date(1000L), bean.getWhen());
        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("when", new Timestamp(2000L)));
        assertEquals(Date.class, bean.getWhen().getClass());
        assertEquals(2000L, bean.getWhen().getTime());

        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("when", "not a date"));
        assertEquals(2000L, bean.getWhen().getTime());
    }

    @Test
    void setBeanPropertiesByStringReadsBackGetObjectStringMap() {
        Bean source = new Bean();
        source.setCount(5);
        source.setSize(6L);
        source.setRate(1.5);
        source.setWhen(date("2026-12-12 10:30:00"));
        Bean target = new Bean();
        utils.setBeanPropertiesByString(target, utils.getObjectStringMap(source));
        assertEquals(5, target.getCount());
        assertEquals(6L, target.getSize());
        assertEquals(1.5, target.getRate());
        assertEquals(source.getWhen(), target.getWhen());

        utils.setBeanPropertiesByString(target, Collections.singletonMap("count", "x"));
        assertEquals(0, target.getCount());
    }

    @Test
    void parseLooseNumbers() {
        assertEquals(Integer.valueOf(12), utils.parseIntegerValue("12"));
        assertEquals(Integer.valueOf(705032704), utils.parseIntegerValue(5000000000L));
        assertNull(utils.parseIntegerValue(null));
        assertNull(utils.parseIntegerValue(1.5f));

        assertEquals(Double.valueOf(2.5), utils.parseDoubleValue("2.5"));
        assertNull(utils.parseDoubleValue(null));
        assertNull(utils.parseDoubleValue(1));
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
