/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.evmeto.news.topicPlus.bean;

import java.io.Serializable;

public class TopicDiscussCommitBean implements Serializable {
}
