/*
 * Copies values between JavaBeans and maps by reflection. getObjectMap and getObjectStringMap read
 * each declared field through its get-prefixed getter, and the two setBeanProperties methods write
 * map entries back through set-prefixed setters, converting each value to the field's type. Field
 * types are matched by lower-cased simple class name, so a primitive and its wrapper, such as
 * double and Double, take the same path. Conversion and reflection failures are swallowed per
 * field, so one bad value leaves that field untouched while the rest are still set. The only
 * instance state is the date formatter used by the string map.
 */
package cn.com.ellatec.api.open.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * The type parameter only fixes the bean type each call accepts; an instance holds no bean state,
 * only its own date formatter.
 */
public class BeanUtils<T> {

    public BeanUtils() {
    }

    /**
     * Maps each field name to its getter's result for the runtime class and every superclass below
     * Object. A field whose getter is missing, inaccessible or throws maps to null, so the keys
     * cover every declared field, static ones included. A null obj throws NullPointerException at
     * getClass.
     */
    public Map<String, Object> getObjectMap(T obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        Class<?> clazz = obj.getClass();
        while (clazz != Object.class) {
            try {
                Field[] fields = clazz.getDeclaredFields();

                for (Field field : fields) {
                    Object value = null;

                    try {
                        // getDeclaredMethod searches only the class being walked, so a getter
                        // declared solely on a superclass of the field's class is not found, and
                        // neither is an is-prefixed getter.
                        Method meth = clazz.getDeclaredMethod("get" + this.toUpperCaseFirstOne(field.getName()));
                        value = meth.invoke(obj);
                    } catch (Exception e) {
                    }

                    // Superclasses are visited after subclasses, so a superclass field with the
                    // same name overwrites the subclass entry.
                    map.put(field.getName(), value);
                }
            } catch (Exception e) {
                // A failure while listing fields discards everything collected so far and returns
                // null rather than a partial map.
                return null;
            }

            clazz = clazz.getSuperclass();
        }

        return map;
    }

    /**
     * Sets each field that has a non-null entry under its own name in map; absent or null entries
     * leave the field as it is. The setter must be public and take exactly the field's declared
     * type.
     */
    public void setBeanProperties(T o, Map<String, Object> map) {
        ArrayList<Field> fieldList = new ArrayList<Field>();

        Class<?> clazz;
        // Fields are gathered subclass first; a name declared in two classes appears twice, so its
        // setter is called twice with the same value.
        for(clazz = o.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                Field[] fields = clazz.getDeclaredFields();
                fieldList.addAll(Arrays.asList(fields));
            } catch (Exception e) {
            }
        }

        Field[] fields = fieldList.toArray(new Field[0]);
        if (fields != null && fields.length != 0) {
            for (Field field : fields) {
                String fieldName = field.getName();
                Object obj = map.get(fieldName);
                if (obj != null) {
                    // Comparing lower-cased simple names makes int give "int" and Integer give
                    // "integer", while java.util.Date and java.sql.Date both give "date".
                    String fieldTypeName = field.getType().getSimpleName().toLowerCase();
                    String objTypeName = obj.getClass().getSimpleName().toLowerCase();

                    // Everything from setter lookup to invoke runs under one catch that swallows
                    // the failure, so a bad entry skips only its own field.
                    try {
                        // getMethod resolves public setters, inherited ones included; if none
                        // exists, the NoSuchMethodException lands in the outer catch.
                        Method method = o.getClass().getMethod("set" + this.toUpperCaseFirstOne(field.getName()), field.getType());
                        if (fieldTypeName.equals("string")) {
                            // The value is passed unconverted, so a non-String value makes invoke
                            // throw and the field is skipped.
                            method.invoke(o, obj);
                        } else if (fieldTypeName.equals("double")) {
                            if (objTypeName.equals("string")) {
                                // Unparsable text becomes 0.0 rather than an error: "1.5" gives
                                // 1.5 but "abc" gives 0.0.
                                method.invoke(o, NumberUtils.toDouble(obj.toString(), 0.0D));
                            } else if (objTypeName.equals("bigdecimal")) {
                                BigDecimal decimal = (BigDecimal)obj;
                                method.invoke(o, decimal.doubleValue());
                            } else {
                                // Any other value must be a Number; anything else fails the cast
                                // and the field is skipped.
                                method.invoke(o, ((Number)obj).doubleValue());
                            }
                        } else if (!fieldTypeName.equals("bigdecimal") && !fieldTypeName.equals("decimal")) {
                            Integer intValue;
                            if (fieldTypeName.equals("long")) {
                                Long l;
                                if (objTypeName.equals("string")) {
                                    l = NumberUtils.toLong(obj.toString(), 0L);
                                    method.invoke(o, l);
                                } else if (objTypeName.equals("long")) {
                                    l = (Long)obj;
                                    method.invoke(o, l);
                                } else if (objTypeName.equals("bigdecimal")) {
                                    BigDecimal decimal = (BigDecimal)obj;
                                    method.invoke(o, decimal.longValue());
                                } else {
                                    Double doubleValue = ((Number)obj).doubleValue();
                                    // Non-Long numbers go through double, which truncates: Integer
                                    // 5 gives 5L and Double 3.9 gives 3L.
                                    method.invoke(o, doubleValue.longValue());
                                }
                            } else if (!fieldTypeName.equals("integer") && !fieldTypeName.equals("int") && !fieldTypeName.equals("biginteger")) {
                                Short shortValue;
                                if (fieldTypeName.equals("short")) {
                                    if (objTypeName.equals("short")) {
                                        shortValue = (Short)obj;
                                        method.invoke(o, shortValue);
                                    } else if (objTypeName.equals("integer")) {
                                        intValue = (Integer)obj;
                                        // Narrowing keeps the low 16 bits, so Integer 70000
                                        // becomes 4464.
                                        method.invoke(o, intValue.shortValue());
                                    } else if (objTypeName.equals("long")) {
                                        Long l = (Long)obj;
                                        method.invoke(o, l.shortValue());
                                    } else if (objTypeName.equals("double")) {
                                        method.invoke(o, ((Double)obj).shortValue());
                                    } else {
                                        // Any other value type is cast to String. Text that fails
                                        // to parse gives 0, and a non-String value fails the cast,
                                        // so the field is skipped.
                                        shortValue = NumberUtils.toShort((String)obj, (short)0);
                                        method.invoke(o, shortValue);
                                    }
                                } else {
                                    Byte byteValue;
                                    if (fieldTypeName.equals("byte")) {
                                        if (objTypeName.equals("string")) {
                                            byteValue = NumberUtils.toByte(obj.toString(), (byte)0);
                                            method.invoke(o, byteValue);
                                        } else {
                                            // Numbers narrow to the low 8 bits, so 300 becomes 44.
                                            byteValue = ((Number)obj).byteValue();
                                            method.invoke(o, byteValue);
                                        }
                                    } else if (!fieldTypeName.equals("date") && !objTypeName.equals("date")) {
                                        method.invoke(o, obj);
                                    } else {
                                        Timestamp timestamp;
                                        // Text goes through DateUtil.parseStringToDate and a Long
                                        // through DateUtil.getDateTimeFromLong as its decimal
                                        // string; a Date is passed as is. Each case has its own
                                        // catch, so a failed conversion leaves the field
                                        // unchanged.
                                        if (objTypeName.equals("string")) {
                                            try {
                                                method.invoke(o, DateUtil.parseStringToDate(obj.toString()));
                                            } catch (Exception e) {
                                            }
                                        } else if (objTypeName.equals("long")) {
                                            try {
                                                method.invoke(o, DateUtil.getDateTimeFromLong(obj.toString()));
                                            } catch (Exception e) {
                                            }
                                        } else if (objTypeName.equals("date")) {
                                            try {
                                                method.invoke(o, obj);
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            // Any other value is treated as a Timestamp and copied
                                            // into a plain Date of the same millisecond instant;
                                            // other types fail the cast and are ignored.
                                            try {
                                                timestamp = (Timestamp)obj;
                                                method.invoke(o, new Date(timestamp.getTime()));
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            } else if (fieldTypeName.equals("biginteger")) {
                                // The value passes through BigDecimal, so fractions are dropped
                                // and "12.7" gives 12; text that is not a number throws, and the
                                // field is skipped.
                                method.invoke(o, new BigDecimal(obj.toString()).toBigInteger());
                            } else if (objTypeName.equals("string")) {
                                // Unparsable text gives 0.
                                intValue = NumberUtils.toInt(obj.toString(), 0);
                                method.invoke(o, intValue);
                            } else {
                                if (objTypeName.equals("long")) {
                                    Long l = (Long)obj;
                                    method.invoke(o, l.intValue());
                                } else if (objTypeName.equals("bigdecimal")) {
                                    BigDecimal decimal = (BigDecimal)obj;
                                    method.invoke(o, decimal.intValue());
                                } else if (objTypeName.equals("double")) {
                                    // Double and BigDecimal values truncate toward zero, so 7.9
                                    // gives 7; a Long keeps only its low 32 bits.
                                    method.invoke(o, ((Double)obj).intValue());
                                } else {
                                    // Any other value must already be an Integer, or the cast
                                    // fails and the field is skipped.
                                    intValue = (Integer)obj;
                                    method.invoke(o, intValue);
                                }
                            }
                        } else if (objTypeName.equals("string")) {
                            // Text is parsed as a double before becoming a BigDecimal, so it
                            // carries only double precision, and "abc" gives 0.0.
                            method.invoke(o, BigDecimal.valueOf(NumberUtils.toDouble(obj.toString(), 0.0D)));
                        } else if (objTypeName.equals("bigdecimal")) {
                            BigDecimal decimal = (BigDecimal)obj;
                            method.invoke(o, decimal);
                        } else {
                            // Other numbers also go through doubleValue, so a Long above 2^53
                            // loses low digits.
                            method.invoke(o, BigDecimal.valueOf(((Number)obj).doubleValue()));
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Walks the fields the same way as setBeanProperties, but for a map of strings: each non-null
     * entry is parsed into the field's type. A failure leaves the field unchanged, except where
     * NumberUtils supplies a default of 0.
     */
    public void setBeanPropertiesByString(T o, Map<String, String> map) {
        ArrayList<Field> fieldList = new ArrayList<Field>();

        Class<?> clazz;
        for(clazz = o.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                Field[] fields = clazz.getDeclaredFields();
                fieldList.addAll(Arrays.asList(fields));
            } catch (Exception e) {
            }
        }

        Field[] fields = fieldList.toArray(new Field[0]);
        if (fields != null && fields.length != 0) {
            for (Field field : fields) {
                String fieldName = field.getName();
                String obj = map.get(fieldName);
                if (obj != null) {
                    try {
                        Method method = o.getClass().getMethod("set" + this.toUpperCaseFirstOne(field.getName()), field.getType());
                        String fieldTypeName = field.getType().getSimpleName().toLowerCase();
                        Short shortValue;
                        if (fieldTypeName.equals("string")) {
                            method.invoke(o, obj);
                        } else if (fieldTypeName.equals("double")) {
                            try {
                                method.invoke(o, NumberUtils.toDouble(obj, 0.0D));
                            } catch (Exception e) {
                            }
                        } else if (!fieldTypeName.equals("bigdecimal") && !fieldTypeName.equals("decimal")) {
                            if (!fieldTypeName.equals("integer") && !fieldTypeName.equals("int") && !fieldTypeName.equals("biginteger")) {
                                Byte byteValue;
                                if (fieldTypeName.equals("long")) {
                                    try {
                                        method.invoke(o, NumberUtils.toLong(obj, 0L));
                                    } catch (Exception e) {
                                    }
                                } else if (fieldTypeName.equals("short")) {
                                    try {
                                        // The one-argument NumberUtils overloads for short and
                                        // byte default to 0, so "abc" sets the field to 0.
                                        shortValue = NumberUtils.toShort(obj);
                                        method.invoke(o, shortValue);
                                    } catch (Exception e) {
                                    }
                                } else if (fieldTypeName.equals("byte")) {
                                    try {
                                        byteValue = NumberUtils.toByte(obj);
                                        method.invoke(o, byteValue);
                                    } catch (Exception e) {
                                    }
                                } else if (fieldTypeName.equals("date")) {
                                    try {
                                        // The parse result is copied into a new java.util.Date;
                                        // any failure here, including a parse that throws, leaves
                                        // the field unchanged.
                                        Date date = DateUtil.parseStringToDate(obj);
                                        method.invoke(o, new Date(date.getTime()));
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // Other field types get the raw string; unless the setter
                                    // accepts a String, invoke throws and the outer catch skips
                                    // the field.
                                    method.invoke(o, obj);
                                }
                            } else if (fieldTypeName.equals("biginteger")) {
                                // Unlike the numeric branches, this one has no inner catch: "12.7"
                                // gives 12, and non-numeric text is caught by the outer handler.
                                method.invoke(o, new BigDecimal(obj).toBigInteger());
                            } else {
                                try {
                                    method.invoke(o, NumberUtils.toInt(obj, 0));
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            try {
                                // "2.50" is parsed through double and gives BigDecimal 2.5;
                                // unparsable text gives 0.0.
                                method.invoke(o, BigDecimal.valueOf(NumberUtils.toDouble(obj, 0.0D)));
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Converts a String, Long, BigDecimal, Double or Integer to an Integer. Null gives null,
     * unparsable text gives 0, fractions truncate so 7.9 gives 7, and any other type fails the
     * cast and gives null.
     */
    public Integer parseIntegerValue(Object obj) {
        if (obj == null) {
            return null;
        } else {
            try {
                String objTypeName = obj.getClass().getSimpleName().toLowerCase();
                if (objTypeName.equals("string")) {
                    return NumberUtils.toInt(obj.toString(), 0);
                } else if (objTypeName.equals("long")) {
                    return ((Long)obj).intValue();
                } else if (objTypeName.equals("bigdecimal")) {
                    return ((BigDecimal)obj).intValue();
                } else if (objTypeName.equals("double")) {
                    return ((Double)obj).intValue();
                } else {
                    return (Integer)obj;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Returns null for null input or a type that is neither a String nor a Number; other numbers
     * are widened, so for example an Integer 1 gives 1.0.
     */
    public Double parseDoubleValue(Object obj) {
        if (obj == null) {
            return null;
        } else {
            try {
                String objTypeName = obj.getClass().getSimpleName().toLowerCase();
                if (objTypeName.equals("string")) {
                    // Unparsable text gives 0.0, not null, so "abc" yields 0.0.
                    return NumberUtils.toDouble(obj.toString(), 0.0D);
                } else if (objTypeName.equals("bigdecimal")) {
                    return ((BigDecimal)obj).doubleValue();
                } else {
                    return ((Number)obj).doubleValue();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * SimpleDateFormat is not thread-safe; formatDate serialises access to sdf by locking on
     * sdfLock.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Each instance has its own formatter and lock object, so the lock orders only calls made
     * through the same BeanUtils; sdfLock itself never formats anything.
     */
    private SimpleDateFormat sdfLock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * format accepts a Date, or a Number taken as epoch milliseconds, and throws for null or other
     * types; getObjectStringMap's catch absorbs that.
     */
    private String formatDate(Object value) {
        synchronized (sdfLock) {
            return sdf.format(value);
        }
    }

    /**
     * Works like getObjectMap, but every value is a string. Date-typed fields are formatted as
     * yyyy-MM-dd HH:mm:ss, other values use String.valueOf so Integer 5 gives "5", and a null,
     * missing or failing getter gives an empty string.
     */
    public Map<String, String> getObjectStringMap(T obj) {
        Map<String, String> map = new HashMap<String, String>();
        Class<?> clazz = obj.getClass();
        while (clazz != Object.class) {
            try {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    Object value = null;
                    try {
                        String fieldTypeName = field.getType().getSimpleName().toLowerCase();
                        if (fieldTypeName.equals("date")) {
                            Method meth = clazz.getDeclaredMethod("get" + this.toUpperCaseFirstOne(field.getName()));
                            value = meth.invoke(obj);
                            // If the getter returns null, formatDate throws while value is still
                            // null from the line above, so the entry becomes an empty string.
                            value = formatDate(value);
                        } else {
                            Method meth = clazz.getDeclaredMethod("get" + this.toUpperCaseFirstOne(field.getName()));
                            value = meth.invoke(obj);
                        }
                    } catch (Exception e) {

                    }
                    map.put(field.getName(), value != null ? String.valueOf(value) : "");
                }
            } catch (Exception e) {
                // As in getObjectMap, a failure while listing fields returns null instead of a
                // partial map.
                return null;
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }

    /**
     * Capitalises only the first character, so "detailSeqNo" gives "DetailSeqNo", which matches
     * the getter and setter names built above. An empty or null string throws because charAt(0) is
     * read first.
     */
    public String toUpperCaseFirstOne(String s) {
        if (Character.isUpperCase(s.charAt(0))) {
            return s;
        } else {
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
    }
}
