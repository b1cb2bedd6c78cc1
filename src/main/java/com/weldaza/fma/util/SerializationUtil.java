package com.weldaza.fma.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SerializationUtil {

    /**
     * Marshals an object into a single-line string object. Uses java object input/output
     * streams
     *
     * @throws IOException
     */
    public static String serialize(Serializable obj) throws IOException {
        if (null == obj)
            return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        oos.close();
        return bytesToHex(baos.toByteArray());
    }

    /**
     * Deserializes an object
     *
     * @param str Single line string to deserialize
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        if (null == str || str.length() == 0)
            return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(hexToBytes(str));
        ObjectInputStream ois = new ObjectInputStream(bais);
        return ois.readObject();
    }

    /**
     * Ascii-readable binary data utils. Creates a byte array from a string of letters
     * 'a'..'p', two letters per byte
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);

            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }

    /**
     * Ascii-readable binary data utils. Creates a string of letters 'a'..'p' from a byte
     * array, two letters per byte
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            str.append((char) ('a' + ((bytes[i] >> 4) & 0xf)));
            str.append((char) ('a' + (bytes[i] & 0xf)));
        }
        return str.toString();
    }
}
