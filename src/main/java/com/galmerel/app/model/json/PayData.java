package com.galmerel.app.model.json;

import java.io.Serializable;

/**
 * The payee and payment of a upi://pay request: pa, pn, tn, am, mc, tid and tr.
 */
public class PayData implements Serializable {
  private final String vpa;
  private final String name;
  private final String note;
  private final String amount;
  private final String merchantCode;
  private final String transactionId;
  private final String transactionRef;

  public PayData(String vpa, String name, String note, String amount, String merchantCode,
                 String transactionId, String transactionRef) {
    this.vpa = vpa;
    this.name = name;
    this.note = note;
    this.amount = amount;
    this.merchantCode = merchantCode;
    this.transactionId = transactionId;
    this.transactionRef = transactionRef;
  }

  public String getVpa() {
    return this.vpa;
  }

  public String getName() {
    return this.name;
  }

  public String getNote() {
    return this.note;
  }

  public String getAmount() {
    return this.amount;
  }

  public String getMerchantCode() {
    return this.merchantCode;
  }

  public String getTransactionId() {
    return this.transactionId;
  }

  public String getTransactionRef() {
    return this.transactionRef;
  }
}
