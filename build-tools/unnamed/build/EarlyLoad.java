package unnamed.build;

import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.IdentifierTree;
import com.sun.source.util.TreePath;
import com.sun.source.util.TreeScanner;
import com.sun.source.util.Trees;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.NestingKind;
import javax.lang.model.element.TypeElement;

/**
 * Build helper, not part of the client. With -implicit:none javac leaves out of attribution the
 * classes that it enters from the source path while it enters the files that it compiles, but
 * checks in full any class that it first meets later, while it reads their bodies. This processor
 * finds the classes of a compiled file's package that the file names (and, in turn, those that
 * these classes name), and writes into each such
 * package a class EarlyLoadAnchor with one field of each, so that javac enters them with the
 * files that it compiles: a file left out of the build (pom.xml excludes) is then read for its
 * declarations only, as the build expects.
 */
@SupportedAnnotationTypes("*")
public class EarlyLoad extends AbstractProcessor {
   private Trees trees;
   private final Set<String> seen = new HashSet<>();
   private final Set<CompilationUnitTree> units = new HashSet<>();
   private final Map<String, Set<String>> found = new TreeMap<>();
   private boolean written;

   @Override
   public synchronized void init(ProcessingEnvironment env) {
      super.init(env);
      trees = Trees.instance(env);
   }

   @Override
   public SourceVersion getSupportedSourceVersion() {
      return SourceVersion.latestSupported();
   }

   @Override
   public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
      if (written) {
         return false;
      }
      java.util.Deque<Element> work = new java.util.ArrayDeque<>(round.getRootElements());
      while (!work.isEmpty()) {
         TreePath path = trees.getPath(work.pop());
         if (path == null || !units.add(path.getCompilationUnit())) {
            continue;
         }
         CompilationUnitTree unit = path.getCompilationUnit();
         String pkg = unit.getPackageName() == null ? "" : unit.getPackageName().toString();
         new TreeScanner<Void, Void>() {
            @Override
            public Void visitIdentifier(IdentifierTree tree, Void unused) {
               String name = (pkg.isEmpty() ? "" : pkg + ".") + tree.getName();
               if (seen.add(name)) {
                  TypeElement type = processingEnv.getElementUtils().getTypeElement(name);
                  if (type != null && type.getNestingKind() == NestingKind.TOP_LEVEL) {
                     found.computeIfAbsent(pkg, k -> new TreeSet<>()).add(name);
                     work.add(type);
                  }
               }
               return null;
            }
         }.scan(unit, null);
      }
      written = true;
      for (Map.Entry<String, Set<String>> entry : found.entrySet()) {
         String pkg = entry.getKey();
         String anchor = (pkg.isEmpty() ? "" : pkg + ".") + "EarlyLoadAnchor";
         try (Writer out = processingEnv.getFiler().createSourceFile(anchor).openWriter()) {
            out.write((pkg.isEmpty() ? "" : "package " + pkg + ";\n") + "class EarlyLoadAnchor {\n");
            int i = 0;
            for (String name : entry.getValue()) {
               out.write("   " + name + " f" + i++ + ";\n");
            }
            out.write("}\n");
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }
      return false;
   }
}
