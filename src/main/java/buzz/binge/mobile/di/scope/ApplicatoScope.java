package buzz.binge.mobile.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per ApplicationComponent (the Room database and its DAO).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicatoScope {
}
