/*
 * Contract for beans that supply the string a custom index list is built from.
 */
package com.evmeto.news.memberCenter.beans;

/**
 * 自定义索引列表接口：返回需要生成索引的字段
 */

public interface  Indexable {
    String getIndex();
}
