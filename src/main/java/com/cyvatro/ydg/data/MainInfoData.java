package com.cyvatro.ydg.data;

/**
 * A station's detail, the content of its home page; the screens that show it add the members
 * they read.
 */
public class MainInfoData {

    /** One module of the home page: its name and its configuration. */
    public static class ModuleDetailVoListBean {

        private ConfigJsonListBean configJsonBean;

        public ConfigJsonListBean getConfigJsonBean() {
            return configJsonBean;
        }

        public void setConfigJsonBean(ConfigJsonListBean configJsonBean) {
            this.configJsonBean = configJsonBean;
        }

        public static class ConfigJsonListBean {

            private String url;
            private String name;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
