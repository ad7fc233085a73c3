/*
 * Keeps nine independent boolean flags that mark which payment or account action is under way,
 * such as a peer payment, a QR payment or adding an account. All of them start false, and each has
 * its own getter and setter. Nothing in the class makes the flags exclusive, so setting one leaves
 * the others as they were. flagReset is the one call that returns every flag to the all-false
 * start state.
 */
package com.galmerel.app.model.json.payment;

public final class PaymentFlags {

  private boolean isAddAccount = false;
  private boolean isCollectMode = false;
  private boolean isDeRegister = false;
  private boolean isIntentPayment = false;
  private boolean isPayment = false;
  private boolean isPeerPayment = false;
  private boolean isQrPayment = false;
  private boolean isUpdateDevice = false;
  private boolean isVerifyAccount = false;

  /**
   * Sets all nine flags back to false, the same values the field initialisers give, so a reused
   * instance behaves like a fresh one. Any flag added to the class must also be cleared here, or
   * it will keep its value through a reset.
   */
  public void flagReset() {
    isPayment = false;
    isPeerPayment = false;
    isQrPayment = false;
    isUpdateDevice = false;
    isAddAccount = false;
    isVerifyAccount = false;
    isDeRegister = false;
    isCollectMode = false;
    isIntentPayment = false;
  }

  public boolean isAddAccount() {
    return isAddAccount;
  }

  public boolean isCollectMode() {
    return isCollectMode;
  }

  public boolean isDeRegister() {
    return isDeRegister;
  }

  public boolean isIntentPayment() {
    return isIntentPayment;
  }

  public boolean isPayment() {
    return isPayment;
  }

  public boolean isPeerPayment() {
    return isPeerPayment;
  }

  public boolean isQrPayment() {
    return isQrPayment;
  }

  public boolean isUpdateDevice() {
    return isUpdateDevice;
  }

  public boolean isVerifyAccount() {
    return isVerifyAccount;
  }

  public void setAddAccount(boolean addAccount) {
    isAddAccount = addAccount;
  }

  public void setCollectMode(boolean collectMode) {
    isCollectMode = collectMode;
  }

  public void setDeRegister(boolean deRegister) {
    isDeRegister = deRegister;
  }

  public void setIntentPayment(boolean intentPayment) {
    isIntentPayment = intentPayment;
  }

  public void setPayment(boolean payment) {
    isPayment = payment;
  }

  public void setPeerPayment(boolean peerPayment) {
    isPeerPayment = peerPayment;
  }

  public void setQrPayment(boolean qrPayment) {
    isQrPayment = qrPayment;
  }

  public void setUpdateDevice(boolean updateDevice) {
    isUpdateDevice = updateDevice;
  }

  public void setVerifyAccount(boolean verifyAccount) {
    isVerifyAccount = verifyAccount;
  }
}
