// Stand-in for PlayerBase's DecoderPlan (com.kk.taurus.playerbase, not served by any registry): a decoder's id,
// player class name and description.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int mIdNumber;
    private final String mClassPath;
    private final String mDesc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        mIdNumber = idNumber;
        mClassPath = classPath;
        mDesc = desc;
    }

    public int getIdNumber() {
        return mIdNumber;
    }

    public String getClassPath() {
        return mClassPath;
    }
}
