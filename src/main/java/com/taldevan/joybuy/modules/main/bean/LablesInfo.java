/*
 * Holds a two-level list of named groups, each with named child entries that carry an icon string.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class LablesInfo {

    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public List<ChildBean> child;

        public static class ChildBean {

            public String name;
            public String icon;
        }
    }
}
