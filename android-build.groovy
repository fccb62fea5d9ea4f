/*
 * android-build.groovy - Android build steps for a plain Maven build (no Gradle, no Android SDK).
 * Run by gmavenplus-plugin, goal "execute", phase generate-sources (see pom.xml).
 *
 *  1. AARs. Maven resolves the AARs the pom declares (<type>aar</type>, each with a *:* exclusion,
 *     because androidx/material POMs name AARs without <type>aar</type> and pin sibling versions
 *     with hard ranges like [1.7.1], which Maven cannot resolve) but puts no AAR on a class path.
 *     This script walks the POMs of those AARs itself, Gradle-style: the highest version wins,
 *     an artifact whose POM says <packaging>aar</packaging> is taken as an AAR whatever <type> the
 *     referring POM wrote, and the version lists in androidx POMs' <dependencyManagement> (their
 *     Gradle "constraints") lift the versions of siblings already in the graph. Artifacts that
 *     Maven resolved itself (plain jars) keep Maven's version unless an AAR needs a newer one.
 *     Each AAR is unpacked under target/android/aars/ (classes.jar, libs/*.jar, res/, R.txt,
 *     AndroidManifest.xml) and its jars - plus the plain jars the AARs need - are added to the
 *     project's resolved artifacts, so kotlin-maven-plugin, maven-compiler-plugin and Surefire
 *     put them on their class paths.
 *  2. Resources. aapt (Debian's, v1) compiles src/main/res plus every AAR's res/ in one go
 *     (after rewriting the few aapt2-only constructs newer AARs use: <id>, <macro>, dimen
 *     fractions, format= on android: attrs; and pre-declaring every @+id), writes the app's R.java
 *     and target/android/resources.ap_, then writes an R.java for every library package from the
 *     library's R.txt (library code references its own R class). The generated source dir is
 *     added as a compile source root.
 *     aapt needs the framework resources (-I): Debian's android-framework-res (API 29), the
 *     default (-Dandroid.frameworkApk=... for another). aapt cannot read an android-all jar (zip64).
 *     API 29 lacks the API 31+ attributes of newer AndroidX (android:lStar,
 *     android:windowSplashScreen*, @android:color/system_*): keep the library versions in pom.xml
 *     (appcompat 1.3.1, core 1.6.0, material 1.4.0, ...) or older.
 *  3. Robolectric. Writes com/android/tools/test_config.properties (android_merged_manifest,
 *     android_resource_apk, android_custom_package: what Robolectric's binary resources mode
 *     reads) and robolectric-deps.properties (maps android-all to the jar Maven resolved, so
 *     Robolectric does not download it again) into target/android/test-resources, added as a
 *     test resource directory.
 *
 * Properties (all optional): android.aapt (default: aapt), android.frameworkApk,
 * android.manifest (default src/main/AndroidManifest.xml), android.res (default src/main/res),
 * android.assets (default src/main/assets), android.robolectricDeps (default true).
 */
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.versioning.VersionRange

def t0 = System.currentTimeMillis()
def tLast = t0
def timings = []
def tick = { String what -> def now = System.currentTimeMillis(); timings << "$what ${now - tLast} ms"; tLast = now }
def prop = { String name, String dflt -> (session.userProperties[name] ?: project.properties[name] ?: dflt) as String }
def base = project.basedir
def fileProp = { String name, String dflt -> def f = new File(prop(name, dflt)); f.absolute ? f : new File(base, f.path) }

File outDir = new File(project.build.directory, 'android')
File aarsDir = new File(outDir, 'aars')
File genDir = new File(outDir, 'generated-sources/r')
File testResDir = new File(outDir, 'test-resources')
File manifest = fileProp('android.manifest', 'src/main/AndroidManifest.xml')
File appRes = fileProp('android.res', 'src/main/res')
File appAssets = fileProp('android.assets', 'src/main/assets')
[outDir, aarsDir].each { it.mkdirs() }

// ---------------------------------------------------------------------------------------------
// 0. Sources: src/main/java less the files left-out.txt names (one path a line, relative to
//    src/main/java, then "# reason"), copied to target/android/src, which replaces src/main/java as
//    the compile source root; stubs/ (the stand-ins) is a second root
// ---------------------------------------------------------------------------------------------
File srcMain = new File(base, 'src/main/java')
File srcCopy = new File(outDir, 'src')
File leftOutList = new File(base, prop('android.leftOut', 'left-out.txt'))
def leftOut = (leftOutList.isFile() ? leftOutList.readLines('UTF-8') : [])
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } as Set
srcCopy.deleteDir()
def included = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in leftOut) return
    def target = new File(srcCopy, rel)
    target.parentFile.mkdirs()
    Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
    included++
}
project.compileSourceRoots.remove(srcMain.path)
project.compileSourceRoots.remove(srcMain.absolutePath)
project.addCompileSourceRoot(srcCopy.path)
File stubs = new File(base, 'stubs')
if (stubs.isDirectory()) {
    project.addCompileSourceRoot(stubs.path)
    def stubData = new Resource()           // the stand-ins' data files (the backend's seed.json)
    stubData.directory = stubs.path
    stubData.includes = ['**/*.json']
    project.addResource(stubData)
}
log.info("[android] sources: $included files of src/main/java, ${leftOut.size()} left out (${leftOutList.name})")

RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories

def resolve = { String g, String a, String ext, String v ->
    system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
}
// "1.2.0" -> 1.2.0, "[1.7.1]" / "[1.7.1,1.7.1]" / "[1.0,2.0)" -> the lower bound
def parseVersion = { String spec ->
    def range = VersionRange.createFromVersionSpec(spec)
    def v = range.recommendedVersion ?: range.restrictions.find { it.lowerBound }?.lowerBound
    new ComparableVersion((v ?: spec).toString())
}

// ---------------------------------------------------------------------------------------------
// 1. Resolve the AAR closure
// ---------------------------------------------------------------------------------------------
def strength = [compile: 0, system: 1, provided: 1, runtime: 2, test: 3]
Map<String, Map> sel = [:]            // "g:a" -> [v, scope, maven (Artifact resolved by Maven, or null), by]
Map<String, Object> constraints = [:] // "g:a" -> lowest version allowed (from androidx dependencyManagement)
def queue = new ArrayDeque<String>()

project.artifacts.each { a ->
    sel["${a.groupId}:${a.artifactId}"] = [v: new ComparableVersion(a.version), scope: a.scope, maven: a,
                                            aarRoot: a.type == 'aar', by: 'pom.xml']
    if (a.type == 'aar') queue << "${a.groupId}:${a.artifactId}"
}
def offer
offer = { String g, String a, def v, String scope, String by ->
    def ga = "$g:$a"
    if (constraints[ga] && constraints[ga].compareTo(v) > 0) v = constraints[ga]
    def cur = sel[ga]
    if (cur == null) {
        sel[ga] = [v: v, scope: scope, maven: null, by: by]
        queue << ga
        return
    }
    boolean changed = false
    if (v.compareTo(cur.v) > 0) {
        if (cur.maven) log.info("[android] $ga ${cur.v} -> $v (needed by $by)")
        cur.v = v; cur.maven = null; cur.by = by; changed = true
    }
    if (strength[scope] < strength[cur.scope]) {
        cur.scope = scope
        if (cur.maven) cur.maven.scope = scope
        changed = true
    }
    if (changed && (!cur.maven || cur.aarRoot)) queue << ga
}
def seen = [] as Set
while (!queue.isEmpty()) {
    def ga = queue.poll()
    def n = sel[ga]
    if (n.maven && !n.aarRoot) continue          // a jar Maven resolved, with its own dependencies
    def key = "$ga:${n.v}:${n.scope}"
    if (!seen.add(key)) continue
    def (g, a) = ga.split(':')
    def desc = system.readArtifactDescriptor(repoSession,
            new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', n.v.toString()), repos, null))
    // androidx publishes its Gradle constraints (same-version siblings) as dependencyManagement
    desc.managedDependencies.each { d ->
        def da = d.artifact
        if (da.groupId != g || !da.version || da.version.contains('$')) return
        def cga = "${da.groupId}:${da.artifactId}"
        def cv = parseVersion(da.version)
        if (!constraints[cga] || cv.compareTo(constraints[cga]) > 0) constraints[cga] = cv
        if (sel[cga] && cv.compareTo(sel[cga].v) > 0) offer(da.groupId, da.artifactId, cv, sel[cga].scope, ga)
    }
    desc.dependencies.each { d ->
        if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
        def da = d.artifact
        offer(da.groupId, da.artifactId, parseVersion(da.version), n.scope == 'provided' ? 'provided' : n.scope, ga)
    }
}

// Kotlin-multiplatform libraries come as X-android (AAR) and X-jvm (jar) with the same classes;
// Gradle picks one by its variant attributes, here the Android one wins
sel.keySet().findAll { it.endsWith('-jvm') && sel.containsKey(it[0..-5] + '-android') && !sel[it].maven }
   .each { sel.remove(it) }
tick('resolve')
// ---------------------------------------------------------------------------------------------
// 2. Download, unpack, put the jars on the class paths
// ---------------------------------------------------------------------------------------------
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true
def newArtifact = { String g, String a, String v, String scope, String classifier, File f ->
    def art = new MavenArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = f
    art.resolved = true
    art
}
def unpack = { File aar, File dest ->
    def stamp = new File(dest, '.unpacked')
    def id = "v4|${aar.absolutePath}|${aar.length()}|${aar.lastModified()}".toString()
    if (stamp.isFile() && stamp.text == id) return
    dest.deleteDir()
    dest.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { ZipEntry e ->
            def name = e.name
            if (e.directory || name.contains('..')) return
            if (!(name in ['classes.jar', 'R.txt', 'AndroidManifest.xml'] || name.startsWith('res/')
                    || name.startsWith('assets/') || (name.startsWith('libs/') && name.endsWith('.jar')))) return
            def target = new File(dest, name)
            target.parentFile.mkdirs()
            zip.getInputStream(e).withCloseable { Files.copy(it, target.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
    // aapt v1 predates some aapt2-only syntax that current AARs use in their res/
    def resDir = new File(dest, 'res')
    if (resDir.isDirectory()) {
        def macros = [:]
        def xmlFiles = []
        resDir.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { xmlFiles << it } }
        xmlFiles.findAll { it.parentFile.name.startsWith('values') }.each { xml ->
            def text = xml.getText('UTF-8')
            def fixed = text
                    // <id name="x"/>  ->  <item type="id" name="x"/>
                    .replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
                    .replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
                    // format="..." on a framework attribute re-defines it for aapt v1 (constraintlayout 2.2)
                    .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/, '<attr name="$1"')
                    .replaceAll(/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/, '<attr name="$1"')
                    // <dimen name="x">30%</dimen> (material 1.13+): aapt v1 wants the fraction format spelled out
                    .replaceAll(/<dimen\s+name="([^"]*)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
            // <macro name="m">value</macro> (material 1.9+): remember, drop, inline @macro/m below
            fixed = fixed.replaceAll(/(?s)<macro\s+name="([^"]*)"\s*>(.*?)<\/macro>/) { all, name, value ->
                macros[name] = value.trim()
                ''
            }
            if (fixed != text) xml.setText(fixed, 'UTF-8')
        }
        if (macros) {
            xmlFiles.each { xml ->
                def text = xml.getText('UTF-8')
                if (!text.contains('@macro/')) return
                def fixed = text
                for (int i = 0; i < 5 && fixed.contains('@macro/'); i++) {
                    fixed = fixed.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? macros[name] : all }
                }
                xml.setText(fixed, 'UTF-8')
            }
        }
    }
    stamp.text = id
}

def aars = []                                   // [ga, dir, pkg, res, hasSymbols, scope], in walk order
def added = []
def replaced = [] as Set
sel.each { ga, n ->
    if (n.maven && !n.aarRoot) return
    def (g, a) = ga.split(':')
    def v = n.v.toString()
    File aarFile = null
    File jarFile = null
    if (n.maven) {
        aarFile = n.maven.file                   // an AAR Maven resolved (declared in the pom, or e.g. robolectric -> monitor)
    } else {
        def pom = resolve(g, a, 'pom', v)
        def packaging = (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
        if (packaging == 'pom') return
        if (packaging == 'aar') aarFile = resolve(g, a, 'aar', v)
        else jarFile = resolve(g, a, 'jar', v)
        def old = project.artifacts.find { it.groupId == g && it.artifactId == a && it.type != 'aar' }
        if (old) replaced << old
    }
    if (jarFile) {
        added << newArtifact(g, a, v, n.scope, null, jarFile)
        return
    }
    def dir = new File(aarsDir, "$g-$a-$v")
    unpack(aarFile, dir)
    def classes = new File(dir, 'classes.jar')
    if (classes.isFile()) added << newArtifact(g, a, v, n.scope, 'aar-classes', classes)
    new File(dir, 'libs').listFiles()?.sort()?.each { lib ->
        added << newArtifact(g, a, v, n.scope, 'aar-libs-' + lib.name.replaceAll(/\.jar$/, ''), lib)
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pkg = mf.isFile() ? (mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    aars << [ga: ga, dir: dir, pkg: pkg, res: (res.isDirectory() && res.list().length > 0) ? res : null,
             hasSymbols: rtxt.isFile() && rtxt.length() > 0, scope: n.scope]
}
tick('unpack')
def all = new LinkedHashSet(project.artifacts)
all.removeAll(replaced)
all.addAll(added)
project.setResolvedArtifacts(all)
log.info("[android] ${aars.size()} AARs, ${added.size()} jars added to the class paths" +
        (replaced ? ", ${replaced.size()} Maven jars upgraded" : ''))
if (log.debugEnabled) added.each { log.debug("[android]   ${it.scope} ${it.file}") }

// ---------------------------------------------------------------------------------------------
// 3. aapt: R.java for the app and every library package, and resources.ap_ for Robolectric
// ---------------------------------------------------------------------------------------------
File frameworkApk
if (prop('android.frameworkApk', '/usr/share/android-framework-res/framework-res.apk')) {
    frameworkApk = fileProp('android.frameworkApk', '/usr/share/android-framework-res/framework-res.apk')
} else {
    def (fg, fa, fv) = prop('android.frameworkArtifact', 'org.robolectric:android-all:14-robolectric-10818077').split(':')
    frameworkApk = new File(outDir, "android-framework-${fv}.apk")
    if (!frameworkApk.isFile()) {
        def jar = resolve(fg, fa, 'jar', fv)
        def tmp = new File(outDir, frameworkApk.name + '.tmp')
        new ZipFile(jar).withCloseable { zip ->
            new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { out ->
                ['AndroidManifest.xml', 'resources.arsc'].each { name ->
                    out.putNextEntry(new ZipEntry(name))
                    zip.getInputStream(zip.getEntry(name)).withCloseable { out << it }
                    out.closeEntry()
                }
            }
        }
        tmp.renameTo(frameworkApk)
    }
}

def appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
if (!appPackage) throw new IllegalStateException("no package=\"...\" in $manifest")
// main AARs first (they win over test-only ones); test-only AARs are in too, like the resources
// AGP gives unit tests (e.g. fragment-testing's theme), and they do not change main's resources
def libs = aars.findAll { it.scope != 'test' } + aars.findAll { it.scope == 'test' }
File apk = new File(outDir, 'resources.ap_')
File symbols = new File(outDir, 'symbols')
genDir.deleteDir(); genDir.mkdirs(); symbols.mkdirs()
// aapt v1 only knows an @id/x after the file that declares @+id/x was compiled (aapt2 has no
// such order): declare every @+id of the app and the libraries up front, in one generated values file
File idsRes = new File(outDir, 'generated-res/ids')
def ids = new TreeSet<String>()
([appRes] + libs.findAll { it.res }*.res).findAll { it.isDirectory() }.each { res ->
    res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { xml -> (xml.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] } } }
}
new File(idsRes, 'values').mkdirs()
new File(idsRes, 'values/aapt1-ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "    <item type=\"id\" name=\"$it\"/>\n" }.join('') + '</resources>\n', 'UTF-8')
tick('ids')
def cmd = [prop('android.aapt', 'aapt'), 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkApk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.each { if (it.res) cmd += ['-S', it.res.path] }
cmd += ['-S', idsRes.path]
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
cmd += ['-J', genDir.path, '-F', apk.path, '--output-text-symbols', symbols.path]
new File(outDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def aaptOut = proc.inputStream.text
if (proc.waitFor() != 0) {
    log.error(aaptOut)
    throw new IllegalStateException("aapt failed (command in ${new File(outDir, 'aapt-command.txt')})")
}
new File(outDir, 'aapt-output.txt').text = aaptOut
tick('aapt')

// Library R classes. Library code was compiled against its own R (fields, not inlined constants),
// so each library package needs an R class at run time. Like AGP: one R per library package,
// holding the symbols of that library's R.txt, with the final values aapt gave the app.
// (aapt --extra-packages would also do, but writes the app's full R - ~3 MB - into every package.)
def appSymbols = [:]
new File(symbols, 'R.txt').eachLine('UTF-8') { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) appSymbols["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
def byPackage = new TreeMap<String, Set<String>>()
libs.findAll { it.pkg && it.pkg != appPackage && it.hasSymbols }.each { lib ->
    def keys = byPackage.computeIfAbsent(lib.pkg) { new LinkedHashSet<String>() }
    new File(lib.dir, 'R.txt').eachLine('UTF-8') { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (m.find()) keys << "${m.group(1)} ${m.group(2)}".toString()
    }
}
def missing = 0
byPackage.each { pkg, keys ->
    def types = new TreeMap<String, StringBuilder>()
    keys.each { key ->
        def sym = appSymbols[key]
        if (!sym) { missing++; return }
        def (type, name) = key.split(' ')
        def javaType = sym[0] == 'int[]' ? 'int[]' : 'int'
        types.computeIfAbsent(type) { new StringBuilder() }
             .append("    public static final $javaType $name = ${sym[1]};\n")
    }
    def src = new StringBuilder("/* generated by android-build.groovy from R.txt */\npackage $pkg;\n\npublic final class R {\n  private R() {}\n")
    types.each { type, body -> src.append("  public static final class $type {\n    private $type() {}\n").append(body).append("  }\n") }
    src.append('}\n')
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText(src.toString(), 'UTF-8')
}
project.addCompileSourceRoot(genDir.path)
log.info("[android] aapt: R for ${appPackage} (all ${appSymbols.size()} symbols) + ${byPackage.size()} library packages" +
        (missing ? " ($missing library symbols unknown to aapt, skipped)" : '') + ", ${libs.count { it.res }} res dirs")

// ---------------------------------------------------------------------------------------------
// 4. Robolectric configuration on the test class path
// ---------------------------------------------------------------------------------------------
def store = { File f, Map m, String comment ->
    f.parentFile.mkdirs()
    def p = new Properties()
    m.each { k, v -> p.setProperty(k as String, v as String) }
    f.withWriter('UTF-8') { p.store(it, comment) }
}
store(new File(testResDir, 'com/android/tools/test_config.properties'),
        [android_merged_manifest: manifest.absolutePath,
         android_resource_apk   : apk.absolutePath,
         android_custom_package : appPackage], 'generated by android-build.groovy')
def depsFile = new File(testResDir, 'robolectric-deps.properties')
def androidAll = project.artifacts.findAll { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (prop('android.robolectricDeps', 'true').toBoolean() && androidAll) {
    store(depsFile, androidAll.collectEntries { ["org.robolectric:android-all:${it.version}", it.file.absolutePath] },
            'generated by android-build.groovy: Robolectric SDK jars, resolved by Maven')
} else {
    depsFile.delete()
}
def testRes = new Resource()
testRes.directory = testResDir.absolutePath
project.addTestResource(testRes)
tick('R + config')
log.info("[android] done in ${System.currentTimeMillis() - t0} ms (${timings.join(', ')})")
