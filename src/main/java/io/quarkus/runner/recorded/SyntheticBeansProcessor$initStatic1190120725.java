/*
 * Runs the static-init counterpart of the runtime synthetic-bean step. It wraps the values under
 * "proxykey84" and "proxykey71" into creation functions and stores them under new keys. It then
 * collects them into a bean-identifier map passed to initStaticSupplierBeans. The tasks that store
 * both source keys must run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        ArcRecorder recorder = new ArcRecorder();
        Object objectBeanSource = startupContext.getValue("proxykey84");
        // The first source is cast to RuntimeValue and the second to Supplier, so each cast
        // selects a different createFunction overload.
        Object objectBeanFunction = recorder.createFunction((RuntimeValue) objectBeanSource);
        startupContext.putValue("proxykey93", objectBeanFunction);
        Object jacksonSupportSource = startupContext.getValue("proxykey71");
        Object jacksonSupportFunction = recorder.createFunction((Supplier) jacksonSupportSource);
        startupContext.putValue("proxykey95", jacksonSupportFunction);
        Map beans = new HashMap();
        Object objectBean = startupContext.getValue("proxykey93");
        beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", objectBean);
        Object jacksonSupportBean = startupContext.getValue("proxykey95");
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonSupportBean);
        // An empty second map is passed; only the two entries above are supplied.
        Map otherBeans = new HashMap();
        recorder.initStaticSupplierBeans(beans, otherBeans);
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
