// Stand-in for PlayerBase's PlayRecordManager (com.kk.taurus.playerbase, not served by any registry): keeps the
// play-record configuration (how many records are kept).
package com.kk.taurus.playerbase.record;

public class PlayRecordManager {
    private static RecordConfig mRecordConfig = new RecordConfig.Builder().build();

    public static void setRecordConfig(RecordConfig config) {
        mRecordConfig = config;
    }

    public static class RecordConfig {
        private final int mMaxRecordCount;

        private RecordConfig(int maxRecordCount) {
            mMaxRecordCount = maxRecordCount;
        }

        public static class Builder {
            private int mMaxRecordCount = 200;

            public Builder setMaxRecordCount(int maxRecordCount) {
                mMaxRecordCount = maxRecordCount;
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(mMaxRecordCount);
            }
        }
    }
}
