package sdk.core.pay.model;

/** A request of the pay channel's service step. */
public class ServiceRequest {
}
