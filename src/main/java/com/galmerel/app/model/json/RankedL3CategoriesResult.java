/*
 * Carries a status code, an AuthBasedCatalogData payload and a message, set and read through plain
 * accessors. equals and hashCode cover id, status, data and message null-safely, and id stays at
 * its initial 1 because nothing here changes it.
 */
package com.galmerel.app.model.json;

public class RankedL3CategoriesResult {
    private int id = 1;

    private Integer status;

    private AuthBasedCatalogData data;

    private String message;

    public RankedL3CategoriesResult() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RankedL3CategoriesResult other = (RankedL3CategoriesResult) obj;
        if (id != other.id)
            return false;
        if (status == null) {
            if (other.status != null)
                return false;
        } else if (!status.equals(other.status))
            return false;
        if (data == null) {
            if (other.data != null)
                return false;
        } else if (!data.equals(other.data))
            return false;
        if (message == null) {
            if (other.message != null)
                return false;
        } else if (!message.equals(other.message))
            return false;
        return true;
    }

    public AuthBasedCatalogData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With every field null the steps run 31 + 1 = 32, then 992, 30752 and 953312.
        result = prime * result + id;
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        result = prime * result + ((data == null) ? 0 : data.hashCode());
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        return result;
    }

    public void setData(AuthBasedCatalogData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Keeps the preset bracket text when status or data is null, since both are dereferenced;
     * message is only concatenated, so a null message shows as null.
     */
    @Override
    public String toString() {
        String toReturn = "GetRankedL3TlCategoriesResult []";
        try {
            toReturn = "GetRankedL3TlCategoriesResult [status="
                    + status.toString() + ", data=" + data.toString()
                    + ", message=" + message + "]";
        } catch (Exception ignore) {

        }
        return toReturn;
    }
}
