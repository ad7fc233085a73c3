/*
 * Holds the three personal onboarding documents: PAN card front, photograph and signature. Each is
 * a DocumentDetail that stays null until it is set.
 */
package com.galmerel.app.model.json.kyc;

/**
 * Like the other classes in this package, it has no Gson annotations, so keys come from the field
 * names.
 */
public class PersonalDocuments {
    private DocumentDetail panCardFront;
    private DocumentDetail photograph;
    private DocumentDetail signature;

    public DocumentDetail getPanCardFront() {
        return panCardFront;
    }

    public DocumentDetail getPhotograph() {
        return photograph;
    }

    public DocumentDetail getSignature() {
        return signature;
    }

    public void setPanCardFront(DocumentDetail panCardFront) {
        this.panCardFront = panCardFront;
    }

    public void setPhotograph(DocumentDetail photograph) {
        this.photograph = photograph;
    }

    public void setSignature(DocumentDetail signature) {
        this.signature = signature;
    }
}
