/*
 * Gson model of the politics catalogue. arrayPoliticalCatalogListFromData parses the "list" object
 * straight into one ListBean holding three option lists. The region tree nests ChildrenBean to any
 * depth.
 */
package com.evmeto.news.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:   问政分类 (politics/getCatalogList: {"list":{"type":[...],"acceptDep":[...],"region":[...]}})
 */
public class PoliticalCatalogResponse implements Serializable {

    /**
     * Parses the "list" object: question types, accepting departments and the region tree.
     */
    public static ListBean arrayPoliticalCatalogListFromData(String str) {

        // Returns a single ListBean, not an array; null input gives null.
        return new Gson().fromJson(str, ListBean.class);
    }

    public static class ListBean implements Serializable {
        /**
         * ListBean has an implicit no-arg constructor, so Gson runs these initializers and a
         * missing key leaves an empty list. An explicit JSON null still sets the field to null.
         */
        private ArrayList<RegionBean> type = new ArrayList<>();
        private ArrayList<RegionBean> acceptDep = new ArrayList<>();
        private ArrayList<RegionBean> region = new ArrayList<>();

        public List<RegionBean> getType() {
            return type;
        }

        public List<RegionBean> getAcceptDep() {
            return acceptDep;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        /**
         * One option (a type, a department, or a province with its cities).
         */
        public static class RegionBean implements Serializable {
            private int id;
            private String name;
            /**
             * Empty, rather than null, for options whose JSON has no "children" key, such as types
             * and departments.
             */
            private ArrayList<ChildrenBean> children = new ArrayList<>();

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A city, or a county under a city.
             */
            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;
                /**
                 * Children use the same type as their parent, so a county list under a city is
                 * read with the same class. The nesting ends where children is empty.
                 */
                private ArrayList<ChildrenBean> children = new ArrayList<>();

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }
            }
        }
    }
}
