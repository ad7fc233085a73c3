// Replacement for the app backend (AppConfig.baseUrl), built with the tests: the business approval
// request and the KYC documents; one method per endpoint. Each user's request, documents and
// acceptance of the terms are kept in the Store.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class KycEndpoints {

    private KycEndpoints() {
    }

    /** POST /api/sales/v2/users/verification (JSON KycDocument): keeps the request; the account becomes pending. */
    static Reply submitVerification(Request req) {
        JsonElement body = req.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("gstDocument")) {
            return Reply.failed("Give your GST number to send the request.", null);
        }
        Store.submitVerification(req.user, body.getAsJsonObject());
        return Reply.ok("Your request is submitted", null);
    }

    /** GET /api/user-management/v1/documents -> DocumentsResponse (data: OnboardingData). */
    static Reply documents(Request req) {
        return Reply.ok("Documents", Store.kycDocuments(req.user));
    }

    /**
     * POST /api/user-management/v1/documents (form documentLink, documentType: the section,
     * documentName: the document, documentNumber) -> CartResponse (data.documents).
     */
    static Reply uploadDocument(Request req) {
        String link = req.param("documentLink", "");
        if (link.isEmpty()) {
            return Reply.failed("The document has no link.", null);
        }
        if (!Store.recordKycDocument(req.user, req.param("documentType", ""), req.param("documentName", ""), link, req.param("documentNumber"))) {
            return Reply.failed("Unknown document.", null);
        }
        return Reply.ok("Document uploaded", documentsData(req.user));
    }

    /** GET /api/user-management/v1/documents/tnc -> ExposedDataResponse (data.content: the terms). */
    static Reply terms(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("content", Store.kycTerms());
        return Reply.ok("Terms", data);
    }

    /** POST /api/user-management/v1/documents/tnc: the user accepts the terms -> CartResponse (data.documents). */
    static Reply acceptTerms(Request req) {
        Store.acceptKycTerms(req.user);
        return Reply.ok("Terms accepted", documentsData(req.user));
    }

    private static JsonObject documentsData(Store.User user) {
        JsonObject data = new JsonObject();
        data.add("documents", Store.kycDocuments(user));
        return data;
    }
}
