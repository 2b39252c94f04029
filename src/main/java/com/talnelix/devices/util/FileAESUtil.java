/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding, using one key and one
 * IV held as static strings. setAESFile and readAESFile each read the entire source file into one
 * byte array, pass it through encrypt or decrypt, and write the result to the output path in one
 * write. encrypt and decrypt build a fresh Cipher on every call, so no cipher state is shared
 * between calls. Encryption deletes the plaintext source once it succeeds, while decryption keeps
 * the encrypted source and returns the file it wrote.
 */
package com.talnelix.devices.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileAESUtil {


    /**
     * The bytes of this string are the AES key, and Cipher.init accepts only 16, 24 or 32 key
     * bytes; any other length makes encrypt and decrypt log the error and return null.
     */
    private static String sKey = "REPLACE_ME_16_CH";//密钥
    /**
     * CBC needs exactly 16 IV bytes, and a file must be decrypted with the same IV it was
     * encrypted with, or its first block comes out wrong.
     */
    private static String ivParameter = "9999999999999999";//向量
    private static final String CipherMode = "AES/CBC/PKCS5Padding";

    /**
     * 将文件进行AES加密
     *
     * @param srcPath 源文件路径，加密成功后删除
     * @param outPath 加密后文件的路径
     */
    public static void setAESFile(String srcPath, String outPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return;
        }
        File saveFile = new File(outPath);
        // The buffer is sized to the whole file so that one read can take in all of it.
        byte[] bts = new byte[(int) src.length()];
        InputStream is = null;
        OutputStream os = null;
        try {
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            is = new FileInputStream(src);
            os = new FileOutputStream(saveFile);
            if (is.read(bts) != -1) {
                // PKCS5 padding always adds from 1 to 16 bytes, so the output is the next multiple
                // of 16 above the input length: a 20-byte file becomes 32 bytes, and a 16-byte
                // file also becomes 32.
                byte[] encrypted = encrypt(bts);
                if (encrypted == null) {
                    // If encryption fails, the output file is removed and the source file is kept.
                    saveFile.delete();
                    return;
                }
                os.write(encrypted);
                os.flush();
            }
            // The source is deleted only after the encrypted bytes have been written and flushed.
            src.delete();
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure the output file is removed and the source file stays.
            saveFile.delete();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将加密文件解密后生成新的新的文件
     *
     * @param srcPath  加密文件路径
     * @param saverPat 生成新的文件路径
     * @return 解密后的文件，源文件不存在或读写文件失败时返回的是null
     */
    public static File readAESFile(String srcPath, String saverPat) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return null;
        }
        File saver = new File(saverPat);
        byte[] bts = new byte[(int) src.length()];
        InputStream is = null;
        OutputStream os = null;
        try {
            if (!saver.exists()) {
                saver.createNewFile();
            }
            is = new FileInputStream(src);
            os = new FileOutputStream(saver);
            if (is.read(bts) != -1) {
                byte[] values = decrypt(bts);
                // decrypt returns null for a wrong key or IV, for bad padding, or for input whose
                // length is not a multiple of 16, such as a truncated file.
                if (values == null) {
                    return null;
                }
                Log.e("length", "decrypt ======" + values.length);
                os.write(values);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saver;
    }


    // 加密
    public static byte[] encrypt(byte[] sSrc) {
        try {
            // Every exception is caught, logged under the AES tag and turned into a null result,
            // so callers must check for null.
            Cipher cipher = Cipher.getInstance(CipherMode);
            byte[] raw = sKey.getBytes();
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"),
                    new IvParameterSpec(ivParameter.getBytes()));
            byte[] encrypted = cipher.doFinal(sSrc);
            return encrypted;
        } catch (Exception e) {
            Log.e("AES", "加密异常：" + e.getMessage());
            return null;
        }
    }

    // 解密
    public static byte[] decrypt(byte[] sSrc) {
        try {
            // The key bytes here are read as ASCII, and they must equal the bytes encrypt used for
            // the data to decrypt.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                    ivParameter.getBytes()));
            byte[] encrypted1 = cipher.doFinal(sSrc);
            return encrypted1;
        } catch (Exception e) {
            Log.e("AES", "解密异常：" + e.getMessage());
            return null;
        }
    }
}
