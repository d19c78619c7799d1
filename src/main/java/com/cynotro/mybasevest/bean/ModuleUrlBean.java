/*
 * Holds a redirect response: an app id, a flag string for whether to use the wap address, the wap
 * address, a customer service address and a list of named module hosts. toString prints every
 * field, with each module as name=host, for logging.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 跳转接口返回：app id、是否走 wap、客服地址和各模块地址
 */
public class ModuleUrlBean {

    private String id;
    private String is_wap;
    private String wap;
    /**
     * Has no getter; only toString reads it.
     */
    private String customer_service;
    private List<ModuleBean> module;

    public String getId() {
        return id;
    }

    public String getIs_wap() {
        return is_wap;
    }

    public String getWap() {
        return wap;
    }

    public List<ModuleBean> getModule() {
        return module;
    }

    @Override
    public String toString() {
        return "ModuleUrlBean{id='" + id + "', is_wap='" + is_wap + "', wap='" + wap
                + "', customer_service='" + customer_service + "', module=" + module + "}";
    }

    public static class ModuleBean {
        private String name;
        private String host;

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }

        @Override
        public String toString() {
            // The outer toString prints the module list through List.toString, so two entries
            // appear as [name1=host1, name2=host2], and a null host prints as name=null.
            return name + "=" + host;
        }
    }
}
