package com.brivarex.upi.data.models.request;

/**
 * The paging settings of a transaction-history request. The app sends it empty, so the server's
 * defaults apply.
 */
public class Pagination {
}
