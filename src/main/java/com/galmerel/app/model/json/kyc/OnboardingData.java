/*
 * Bundles the business and personal document sets gathered during onboarding with the
 * terms-acceptance flag.
 */
package com.galmerel.app.model.json.kyc;

public class OnboardingData {
    private BusinessDocuments business;
    private PersonalDocuments personal;
    /**
     * Primitive, so it reads false unless it is set or present in the data.
     */
    private boolean tncAccepted;

    public BusinessDocuments getBusiness() {
        return business;
    }

    public PersonalDocuments getPersonal() {
        return personal;
    }

    public boolean isTncAccepted() {
        return tncAccepted;
    }

    public void setBusiness(BusinessDocuments business) {
        this.business = business;
    }

    public void setPersonal(PersonalDocuments personal) {
        this.personal = personal;
    }

    public void setTncAccepted(boolean tncAccepted) {
        this.tncAccepted = tncAccepted;
    }
}
