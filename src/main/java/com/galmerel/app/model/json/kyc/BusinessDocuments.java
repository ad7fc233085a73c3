/*
 * Groups the four business-side documents held by OnboardingData. Each is a DocumentDetail that
 * stays null until it is set.
 */
package com.galmerel.app.model.json.kyc;

/**
 * Carries no serialization annotations, so any JSON mapping relies on the field names as written.
 * Under Gson's default naming, renaming a field changes its key.
 */
public class BusinessDocuments {
    private DocumentDetail businessLicense;
    private DocumentDetail gstRegistration;
    private DocumentDetail registrationCertificate;
    private DocumentDetail tradeLicense;

    public DocumentDetail getBusinessLicense() {
        return businessLicense;
    }

    public DocumentDetail getGstRegistration() {
        return gstRegistration;
    }

    public DocumentDetail getRegistrationCertificate() {
        return registrationCertificate;
    }

    public DocumentDetail getTradeLicense() {
        return tradeLicense;
    }

    public void setBusinessLicense(DocumentDetail businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setGstRegistration(DocumentDetail gstRegistration) {
        this.gstRegistration = gstRegistration;
    }

    public void setRegistrationCertificate(DocumentDetail registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setTradeLicense(DocumentDetail tradeLicense) {
        this.tradeLicense = tradeLicense;
    }
}
