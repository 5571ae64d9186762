/*
 * Exercises BeanUtils in both directions. getObjectMap and getObjectStringMap turn a bean into a
 * map, and setBeanProperties and setBeanPropertiesByString copy map values into a bean, converted
 * to each setter's type. The local Bean supplies primitive, Date and big-number fields. One test
 * feeds one method's output into another, and the others cover nulls, truncation, overflow and
 * unparsable input.
 */
package cn.com.ellatec.api.open.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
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
        /**
         * Primitive fields start at zero and the others at null, and some tests rely on this when
         * a conversion leaves a field alone or resets it.
         */
        private int count;
        private long size;
        private double rate;
        private Date when;
        private byte flag;
        private BigDecimal amount;
        private BigInteger big;

        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public long getSize() { return size; }
        public void setSize(long size) { this.size = size; }
        public double getRate() { return rate; }
        public void setRate(double rate) { this.rate = rate; }
        public Date getWhen() { return when; }
        public void setWhen(Date when) { this.when = when; }
        public byte getFlag() { return flag; }
        public void setFlag(byte flag) { this.flag = flag; }
        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public BigInteger getBig() { return big; }
        public void setBig(BigInteger big) { this.big = big; }
    }

    private final BeanUtils<Object> utils = new BeanUtils<Object>();

    @Test
    void getObjectMapKeepsEveryFieldAndNulls() {
        EvidenceWebpageCertGetRequest request = new EvidenceWebpageCertGetRequest();
        request.setRegisterSeqNo("KEY");
        request.setOrderType("API");
        Map<String, Object> map = utils.getObjectMap(request);
        // There are three entries: the two set fields plus detailSeqNo, which stays as a key with
        // a null value instead of being dropped.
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
        // A null Date comes out as an empty string, not as "null", and the int 5 comes out as "5".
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
        // Every value here is a String that must be converted to int, long or double, or parsed as
        // yyyy-MM-dd HH:mm:ss for when.
        map.put("count", "7");
        map.put("size", "8");
        map.put("rate", "2.5");
        map.put("when", "2026-12-12 10:30:00");
        utils.setBeanProperties(bean, map);
        assertEquals(7, bean.getCount());
        assertEquals(8L, bean.getSize());
        assertEquals(2.5, bean.getRate());
        assertEquals(date("2026-12-12 10:30:00"), bean.getWhen());

        // A Double 3.9 put into a long field gives 3, so the fraction is dropped rather than
        // rounded.
        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("size", 3.9));
        assertEquals(3L, bean.getSize());

        map.clear();
        // Integers are widened to long, double and byte, while a String and an Integer become a
        // BigDecimal and a BigInteger.
        map.put("size", 9);
        map.put("rate", 4);
        map.put("flag", 1);
        map.put("amount", "12.5");
        map.put("big", 42);
        utils.setBeanProperties(bean, map);
        assertEquals(9L, bean.getSize());
        assertEquals(4.0, bean.getRate());
        assertEquals(1, bean.getFlag());
        assertEquals(new BigDecimal("12.5"), bean.getAmount());
        assertEquals(BigInteger.valueOf(42), bean.getBig());

        // A Long is read as epoch milliseconds, and a Timestamp is stored as a plain
        // java.util.Date with the same millisecond value.
        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("when", 1000L));
        assertEquals(new Date(1000L), bean.getWhen());
        utils.setBeanProperties(bean, Collections.<String, Object>singletonMap("when", new Timestamp(2000L)));
        assertEquals(Date.class, bean.getWhen().getClass());
        assertEquals(2000L, bean.getWhen().getTime());

        // An unparsable date string throws nothing and leaves the previous value, 2000 ms, in
        // place.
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
        source.setAmount(new BigDecimal("12.5"));
        source.setBig(BigInteger.valueOf(42));
        Bean target = new Bean();
        // Each field goes out as a string and comes back in, so every value must survive its own
        // string form.
        utils.setBeanPropertiesByString(target, utils.getObjectStringMap(source));
        assertEquals(5, target.getCount());
        assertEquals(6L, target.getSize());
        assertEquals(1.5, target.getRate());
        assertEquals(source.getWhen(), target.getWhen());
        assertEquals(source.getAmount(), target.getAmount());
        assertEquals(source.getBig(), target.getBig());

        // Unlike a bad date in setBeanProperties, an unparsable number here changes count from 5
        // to 0 instead of keeping the old value.
        utils.setBeanPropertiesByString(target, Collections.singletonMap("count", "x"));
        assertEquals(0, target.getCount());
    }

    @Test
    void parseLooseNumbers() {
        assertEquals(Integer.valueOf(12), utils.parseIntegerValue("12"));
        // 5000000000 does not fit in an int, and the expected result is its low 32 bits:
        // 5000000000 − 4294967296 = 705032704.
        assertEquals(Integer.valueOf(705032704), utils.parseIntegerValue(5000000000L));
        assertNull(utils.parseIntegerValue(null));
        // A Float yields null even though 1.5 is numeric.
        assertNull(utils.parseIntegerValue(1.5f));

        assertEquals(Double.valueOf(2.5), utils.parseDoubleValue("2.5"));
        assertNull(utils.parseDoubleValue(null));
        assertEquals(Double.valueOf(1.0), utils.parseDoubleValue(1));
    }

    /**
     * Parses with the pattern the string maps use, in the JVM's default time zone, and wraps any
     * failure so the tests need no throws clause.
     */
    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
