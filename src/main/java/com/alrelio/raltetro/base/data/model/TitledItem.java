/*
 * Contract for any item exposing a title and a description string.
 */
package com.alrelio.raltetro.base.data.model;

public interface TitledItem {

    String getTitle();

    String getDescription();

}
