/*
 * Top-level reply holding a status string and its CoreData payload.
 */
package com.brivarex.upi.data.models.response.banking;

public class Response {

    public String status;
    public CoreData CoreData;
}
