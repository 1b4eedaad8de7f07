/*
 * Extends BaseResponse with one nested object holding an int result; that nested type also
 * declares a static inner class with a QR code string and an alias string.
 */
package com.taldevan.joybuy.modules.main.bean;

public class JoinGroupStateInfo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set, which reads the same as a received 0.
         */
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        /**
         * Static, so instances are created independently of any DataBean.
         */
        public static class AddRobotInfoBean {

            private String qrCode;
            private String robotAlias;

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getRobotAlias() {
                return robotAlias;
            }

            public void setRobotAlias(String robotAlias) {
                this.robotAlias = robotAlias;
            }
        }
    }
}
