/*
 * Models a station's home page as a tree: a list of modules, each with a configuration that may
 * hold content entries, and each entry with the URL and pictures it opens. The top level also
 * carries the granted features, a volt-level value and one more module held as privacy. Every
 * member is a plain field with a getter and setter. Lists are stored and returned as the same
 * objects, never copied, and unset members read null, 0 or false.
 */
package com.cyvatro.ydg.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A station's detail, the content of its home page; the screens that show it add the members
 * they read.
 */
public class MainInfoData {

    private List<ModuleDetailVoListBean> moduleDetailVoList;
    private List<AuthBean> authList;
    /**
     * Held as an int, not a boolean, so any number stored is kept as it is; it reads 0 until set.
     */
    private int hasVoltLevel;
    /**
     * Uses the same type as the entries of moduleDetailVoList, so it has its own name, type and
     * configuration, but it is kept outside that list.
     */
    private ModuleDetailVoListBean privacy;

    public int getHasVoltLevel() { return hasVoltLevel; }
    public void setHasVoltLevel(int hasVoltLevel) { this.hasVoltLevel = hasVoltLevel; }
    public ModuleDetailVoListBean getPrivacy() { return privacy; }
    public void setPrivacy(ModuleDetailVoListBean privacy) { this.privacy = privacy; }

    public List<ModuleDetailVoListBean> getModuleDetailVoList() {
        return moduleDetailVoList;
    }

    /**
     * Keeps the caller's list itself, so a module added to that list afterwards also appears here.
     */
    public void setModuleDetailVoList(List<ModuleDetailVoListBean> moduleDetailVoList) {
        this.moduleDetailVoList = moduleDetailVoList;
    }

    /** The features the station grants, by id. */
    public List<AuthBean> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AuthBean> authList) {
        this.authList = authList;
    }

    /**
     * One module of the home page: its type (the key of CustomApplication.getUiData()), its name,
     * whether it is a page of the home tabs (CustomApplication.getMainTabList()) and its configuration.
     */
    public static class ModuleDetailVoListBean {

        private int moduleType;
        private String name;
        /**
         * False until set, so a module whose value never arrives reads as not a home tab.
         */
        private boolean mainTab;
        /**
         * Null when the module has no configuration; check it before reading url, content or the
         * other settings.
         */
        private ConfigJsonListBean configJsonBean;

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isMainTab() {
            return mainTab;
        }

        public void setMainTab(boolean mainTab) {
            this.mainTab = mainTab;
        }

        public ConfigJsonListBean getConfigJsonBean() {
            return configJsonBean;
        }

        public void setConfigJsonBean(ConfigJsonListBean configJsonBean) {
            this.configJsonBean = configJsonBean;
        }

        public static class ConfigJsonListBean {

            private String url;
            private String name;
            /** 1: the home video hint shows. */
            private int typeState;
            /**
             * The video, img and logo fields are separate Strings with no link between them; any
             * one may be null while the others are set.
             */
            private String video;
            private String img;
            private String logo;
            private List<String> imgList;
            /**
             * Null when the module carries no entries; an empty list and a missing one are
             * different values here.
             */
            private List<ContentBean> content;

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

            public int getTypeState() {
                return typeState;
            }

            public void setTypeState(int typeState) {
                this.typeState = typeState;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /** One entry of a module's list: its name, picture and what it opens. */
            public static class ContentBean implements Serializable {

                private String name;
                private String img;
                /**
                 * Because both ContentBean and the type of this field are Serializable, an entry
                 * can be serialized whole, which the outer module and configuration classes cannot
                 * be.
                 */
                private ContentvaluesBean contentvalues;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public ContentvaluesBean getContentvalues() {
                    return contentvalues;
                }

                public void setContentvalues(ContentvaluesBean contentvalues) {
                    this.contentvalues = contentvalues;
                }

                /**
                 * Serializable so that a ContentBean holding it stays serializable; otherwise
                 * serializing an entry whose contentvalues is set would throw
                 * NotSerializableException.
                 */
                public static class ContentvaluesBean implements Serializable {

                    private String url;
                    /**
                     * Declared as ArrayList, a Serializable type, rather than List, so the field's
                     * own type keeps this class serializable.
                     */
                    private ArrayList<String> substanceList;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    /** The product's pictures. */
                    public ArrayList<String> getSubstanceList() {
                        return substanceList;
                    }

                    public void setSubstanceList(ArrayList<String> substanceList) {
                        this.substanceList = substanceList;
                    }
                }
            }
        }
    }
}
